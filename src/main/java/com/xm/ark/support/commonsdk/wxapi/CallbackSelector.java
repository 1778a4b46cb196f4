/*
 * Routes the outcome of a WeChat login authorization to one of two groups of listeners, chosen by
 * a numeric origin. Both wrappers pass raw responses from `onResp` on to their listeners. On a
 * successful authorization, each wrapper either reports at once (the account was already bound) or
 * first asks the user service to bind the WeChat info to the account, then reports after the bind
 * succeeds or fails. Reporting empties the listener list, so each registered listener receives one
 * login result. The lists are stored as passed in, not copied, so they stay shared with the
 * caller.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

class CallbackSelector {

    /**
     * Both wrappers are built once in the constructor, so `selectCallback` hands out the same
     * instance for a given origin on every call.
     */
    private final IWxCallback sdkCallback;
    private final IWxCallback webCallback;


    CallbackSelector(List<IWxCallback> webWxCallbacks, List<IWxCallback> sdkWxCallbacks, IWxCallback wxCallback) {
        this.sdkCallback = new SDKCallback(sdkWxCallbacks);
        this.webCallback = new WebCallback(wxCallback,webWxCallbacks);
    }

    // 1 selects the SDK callbacks, 2 the web callbacks; anything else falls back to the SDK ones
    IWxCallback selectCallback(int from) {
        if (from == 1) {
            return sdkCallback;
        }else if(from == 2){
            return webCallback;
        }
        return sdkCallback;
    }

     /**
      * Fans login events out to a plain list of listeners; `loginCallback` is deliberately a no-op
      * here.
      */
     private static final class SDKCallback implements IWxCallback {

        private final List<IWxCallback> callbacks;

        public SDKCallback(List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        }

        /**
         * Turns an asynchronous bind failure into a login result: a `QuavafenServerError` supplies
         * its own error code, any other `VolleyError` yields -1, and the message comes from the
         * error in both cases.
         */
        private void handleError(VolleyError error) {
            WxLoginResult result = new WxLoginResult();
            if (error instanceof QuavafenServerError) {
                QuavafenServerError sbError = (QuavafenServerError) error;
                result.setResultCode(sbError.getErrorCode());
            } else {
                result.setResultCode(-1);
            }
            result.setErrMsg(error.getMessage());
            dispatchResult(result);
        }

        /**
         * Null entries are skipped, and the list is emptied only after every entry is notified, so
         * a listener added later waits for the next result.
         */
        private void dispatchResult(WxLoginResult result) {
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }
            callbacks.clear();
        }

        /**
         * Reports the original authorization result, not the bind response, which is only logged.
         */
        private void onBindSuccess(WxLoginResult wxLoginResult, WxUserLoginResult wxUserLoginResult) {
            LogUtils.logi(null, SceneStringResolver.resolve("") + wxUserLoginResult);
            dispatchResult(wxLoginResult);
        }

        /**
         * Unlike `dispatchResult`, forwarding a raw response leaves the list intact, so the same
         * listeners still get the later login result.
         */
        @Override
        public void onResp(BaseResp baseResp) {
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(baseResp);
                }
            }
        }

        /**
         * Three outcomes: success with a prior bind reports immediately; success without one
         * reports only later, from the bind callbacks; failure or null reports at once, with null
         * replaced by a result carrying code -1.
         */
        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            if (result != null && result.isSuccess()) {
                if (result.isHasBindBefore()) {
                    dispatchResult(result);
                    return;
                }
                // The parameter is reassigned in the else branch, so it is not effectively final;
                // the lambda needs this final copy.
                final WxLoginResult loginResult = result;

                IUserService userService = ModuleService.getService(IUserService.class);

                userService.bindWeChatInfoToAccount(result,
                        (wxUserLoginResult) -> onBindSuccess(loginResult, wxUserLoginResult), this::handleError);
            } else {
                if (result == null) {
                    result = new WxLoginResult();
                    result.setResultCode(-1);
                    result.setErrMsg(SceneStringResolver.resolve(""));
                }
                dispatchResult(result);
            }
        }
    }

    /**
     * Same flow as `SDKCallback`, but a single main callback, which may be null, is notified
     * before the list and is never cleared.
     */
    private static final class WebCallback implements IWxCallback {

        private final List<IWxCallback> callbacks;

        private IWxCallback mainCallback;
        public WebCallback(IWxCallback wxCallback,List<IWxCallback> callbacks) {
            this.callbacks = callbacks;
            this.mainCallback = wxCallback;
        }

        @Override
        public void loginCallback(WxUserLoginResult wxUserLoginResult) {

        }

        private void handleError(VolleyError error) {
            WxLoginResult result = new WxLoginResult();
            if (error instanceof QuavafenServerError) {
                QuavafenServerError sbError = (QuavafenServerError) error;
                result.setResultCode(sbError.getErrorCode());
            } else {
                result.setResultCode(-1);
            }
            result.setErrMsg(error.getMessage());
            dispatchResult(result);
        }

        /**
         * `mainCallback` hears every result because only the list is emptied afterwards.
         */
        private void dispatchResult(WxLoginResult result) {
            if (mainCallback != null){
                mainCallback.onWxLoginAuthorizeResult(result);
            }
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onWxLoginAuthorizeResult(result);
                }
            }
            callbacks.clear();
        }

        private void onBindSuccess(WxLoginResult wxLoginResult, WxUserLoginResult wxUserLoginResult) {
            LogUtils.logi(null, SceneStringResolver.resolve("") + wxUserLoginResult);
            dispatchResult(wxLoginResult);
        }

        @Override
        public void onResp(BaseResp baseResp) {
            if (mainCallback != null){
                mainCallback.onResp(baseResp);
            }
            for (IWxCallback callback : callbacks) {
                if (callback != null) {
                    callback.onResp(baseResp);
                }
            }
        }

        @Override
        public void onWxLoginAuthorizeResult(WxLoginResult result) {
            if (result != null && result.isSuccess()) {
                if (result.isHasBindBefore()) {
                    dispatchResult(result);
                    return;
                }
                final WxLoginResult loginResult = result;

                IUserService userService = ModuleService.getService(IUserService.class);

                userService.bindWeChatInfoToAccount(result,
                        (wxUserLoginResult) -> onBindSuccess(loginResult, wxUserLoginResult), this::handleError);
            } else {
                if (result == null) {
                    result = new WxLoginResult();
                    result.setResultCode(-1);
                    result.setErrMsg(SceneStringResolver.resolve(""));
                }
                dispatchResult(result);
            }
        }
    }
}
