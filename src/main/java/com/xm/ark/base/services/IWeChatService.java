/*
 * Declares the WeChat login and payment contract. It covers an authorization request that reports
 * through IWxCallback and entry points for passing login results and SDK BaseResp responses back
 * in. It also has a web login callback setter and payment through IWXPayCallBack. EmptyService
 * stands in with warning logs and a synthetic failed login result.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 微信登录与支付能力接口
 */
@Keep
public interface IWeChatService extends IModuleService {

    /**
     * ------------------微信支付相关------------------
     */
    void pay(Context context, String orderInfo, IWXPayCallBack callBack);

    /**
     * ------------------微信登录相关------------------
     */
    /**
     * 需要登录微信账号时 通过该接口
     */
    void callWxLoginAuthorize(Context context, int from, IWxCallback iwxcallback);


    void notifyResult(int from, WxLoginResult wxLoginResult);

    /**
     * 设置微信回调
     */
    void setWebWxLoginCallback(IWxCallback webWxLoginCallback);

    /**
     * @param baseResp BaseResp
     */
    void notifyOnResp(int from, BaseResp baseResp);


    /**
     * ERROR_MSG serves both as the log text and as the login error message.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IWeChatService {
        public static final String ERROR_MSG =
                SceneStringResolver.resolve("");


        @Override
        public void callWxLoginAuthorize(Context context, int from, IWxCallback iwxcallback) {
            LogUtils.logw(null, ERROR_MSG);
            if (null != iwxcallback) {
                WxLoginResult wxLoginResult = new WxLoginResult();
                // The callback still fires, with result code -999 and ERROR_MSG, so callers
                // waiting on onWxLoginAuthorizeResult get a failure instead of silence.
                wxLoginResult.setResultCode(-999);
                wxLoginResult.setErrMsg(ERROR_MSG);
                iwxcallback.onWxLoginAuthorizeResult(wxLoginResult);
            }
        }

        @Override
        public void notifyOnResp(int from, BaseResp baseResp) {
            // Incoming SDK responses and login results are dropped after the log.
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void notifyResult(int from, WxLoginResult wxLoginResult) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void setWebWxLoginCallback(IWxCallback webWxLoginCallback) {
            LogUtils.logw(null, ERROR_MSG);
        }

        /**
         * Unlike the other overrides, pay neither logs nor calls callBack, so no payment result
         * arrives.
         */
        @Override
        public void pay(Context context, String orderInfo, IWXPayCallBack callBack) {
        }
    }
}
