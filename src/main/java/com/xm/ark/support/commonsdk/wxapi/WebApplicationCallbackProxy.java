/*
 * Forwards WeChat responses and login authorization results to one replaceable IWxCallback, and
 * drops them while none is set; loginCallback does nothing.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/***
 * 微信登录回调时，application的中介代理
 */
class WebApplicationCallbackProxy implements IWxCallback {


    /**
     * Null until setIWxCallback runs; setting null again turns forwarding off.
     */
    private IWxCallback wxCallback;

    @Override
    public void loginCallback(WxUserLoginResult userLoginResult) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (wxCallback != null) {
            wxCallback.onResp(resp);
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {
        if (wxCallback != null) {
            wxCallback.onWxLoginAuthorizeResult(result);
        }
    }

    public void setIWxCallback(IWxCallback callback) {
        wxCallback = callback;
    }


}
