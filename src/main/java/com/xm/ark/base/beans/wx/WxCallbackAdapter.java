/*
 * Default handling for raw WeChat responses. onResp delegates to dispatchResp, which only logs the
 * response's class name and error code.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * {@link IWxCallback#onResp(BaseResp)} 的默认处理
 */
public class WxCallbackAdapter {

    public static void onResp(IWxCallback callback, BaseResp baseResp) {
        dispatchResp(callback, baseResp);
    }

    public static void dispatchResp(IWxCallback callback, BaseResp baseResp) {
        // A null response is skipped without logging.
        if (baseResp != null) {
            // Logs with a null tag. For example, a SendAuth.Resp with errCode 0 logs as "Resp0".
            LogUtils.logi(null, baseResp.getClass().getSimpleName() + baseResp.errCode);
        }
    }
}
