/*
 * Logs every non-null Volley error and shows a toast only when the error is a QuavafenServerError
 * with a non-empty message and a non-null context. Other errors, such as timeouts or HTTP
 * failures, are only logged.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 网络错误处理
 */
public class NetErrorHandler {

    public static void handleNetError(Context context, VolleyError error) {
        if (error == null) {
            return;
        }
        LogUtils.loge(null, error.getMessage());
        // Order of checks means a null context or a blank server message still gets logged above
        // but skips the toast.
        if (error instanceof QuavafenServerError && context != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastUtils.showSingleToast(context, error.getMessage());
        }
    }
}
