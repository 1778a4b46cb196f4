/*
 * Wraps a WithdrawOutsideController in a chainable IWithdraw: callers set fail and success
 * listeners or a task id, then call withdraw, withdrawTasks or customizeWithdrawApply. Before
 * withdraw and customizeWithdrawApply it checks that the AdCoreConfig params, Wx app id and Wx
 * secret are set, and throws NullPointerException if any is missing. If the matching account is
 * already bound, the request goes straight to the controller. Otherwise Wx or Ali login
 * authorization runs first, and the request continues only on success. Authorization failures
 * reach the stored fail listener through notifyFailure, while request results go through the
 * listeners held by the controller.
 */
package com.xm.ark.support.functions.withdraw;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxCallbackAdapter;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.withdraw.controller.IWithdraw;
import com.xm.ark.support.functions.withdraw.controller.WithdrawOutsideController;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public final class WithdrawProvider implements IWithdraw, IParam {

    private final WithdrawOutsideController controller;

    /**
     * Kept here as well as in the controller because authorization failures happen before the
     * controller is involved.
     */
    private ResultListener<WithdrawError> failListener;

    private WithdrawProvider() {
        // Each create call builds its own controller and starts a fresh request on it.
        controller = new WithdrawOutsideController(AdCoreConfig.getContext()).newRequest();
    }

    public static WithdrawProvider create() {
        return new WithdrawProvider();
    }

    @Override
    public void customizeWithdrawApply(final int type, final double redPacket, final int beenThreshold) {
        // Same as the four-argument form with no account.
        customizeWithdrawApply(null, type, redPacket, beenThreshold);
    }

    @Override
    public IWithdraw fail(ResultListener<WithdrawError> listener) {
        // The same listener serves both paths: controller failures and login authorization
        // failures.
        failListener = listener;
        controller.fail(listener);
        return this;
    }

    @Override
    public IWithdraw newRequest() {
        controller.newRequest();
        // Clearing here keeps a listener from an earlier chain from hearing this request's
        // authorization failures.
        failListener = null;
        return this;
    }

    void proceedWithdraw() {
        controller.withdraw();
    }

    void notifyFailure(WithdrawError error) {
        if (failListener != null) {
            // Without a fail listener, authorization failures are silently dropped.
            failListener.onResult(error);
        }
    }

    @Override
    public IWithdraw success(ResultListener<JSONObject> listener) {
        controller.success(listener);
        return this;
    }

    @Override
    public void withdraw() {
        // The checks run in order, params first, so a missing params object fails before its
        // getters are called.
        if (AdCoreConfig.getParams() == null) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }

        if (TextUtils.isEmpty(AdCoreConfig.getParams().getWxAppId())) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }

        if (TextUtils.isEmpty(AdCoreConfig.getParams().getWxSecret())) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }

        final IUserService userService = ModuleService.getService(IUserService.class);
        // A bound Wx account skips authorization; otherwise the withdrawal waits for the login
        // callback below.
        if (userService.hasBindWxInfo()) {
            controller.withdraw();
        } else {
            AdCoreConfig.callWxLoginAuthorization(AdCoreConfig.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                    // Only ERR_OK counts as success; a null result or any other code becomes a
                    // WithdrawError.
                    if (loginResult != null && loginResult.getResultCode() == BaseResp.ErrCode.ERR_OK) {//授权成功
                        proceedWithdraw();
                    } else {
                        // A null result yields an empty error message.
                        final String errMsg = (loginResult == null ? "" : loginResult.getErrMsg());
                        notifyFailure(new WithdrawError(errMsg));
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult resInfo) {

                }

                @Override
                public void onResp(BaseResp resp) {
                    // The raw SDK response is handed to WxCallbackAdapter together with this
                    // callback.
                    WxCallbackAdapter.dispatchResp(this, resp);
                }
            });
        }
    }

    @Override
    public IWithdraw withdrawId(int taskId) {
        // Stores the task id as a controller parameter for later withdraw calls; it returns this
        // for chaining.
        controller.param(SceneStringResolver.resolve(""), taskId);
        return this;
    }

    @Override
    public void withdrawTasks() {
        controller.withdrawTasks();
    }

    @Override
    public void customizeWithdrawApply(final String alipayAccount, final int type, final double
            redPacket, final int beenThreshold) {
        // Runs the same three configuration checks as withdraw, for both account types.
        if (AdCoreConfig.getParams() == null) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }

        if (TextUtils.isEmpty(AdCoreConfig.getParams().getWxAppId())) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }

        if (TextUtils.isEmpty(AdCoreConfig.getParams().getWxSecret())) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }

        final IUserService userService = ModuleService.getService(IUserService.class);

        //判断类型是微信还是支付宝
        if (type == 1) {//微信
            if (userService.hasBindWxInfo()) {
                // The account argument is passed through unchanged, so it may be null on this
                // path.
                controller.customizeWithdrawApply(alipayAccount, type, redPacket, beenThreshold);
            } else {
                AdCoreConfig.
                        callWxLoginAuthorization(AdCoreConfig.getContext(), new IWxCallback() {
                            @Override
                            public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                                if (loginResult != null && loginResult.getResultCode() ==
                                        BaseResp.ErrCode.ERR_OK) {//授权成功
                                    // Authorization success goes straight to the controller with
                                    // the original arguments captured by this callback.
                                    controller.customizeWithdrawApply(alipayAccount, type, redPacket, beenThreshold);
                                } else {
                                    final String errMsg;
                                    if (loginResult == null) {
                                        errMsg = "";
                                    } else {
                                        errMsg = loginResult.getErrMsg();
                                    }
                                    notifyFailure(new WithdrawError(errMsg));
                                }
                            }

                            @Override
                            public void loginCallback(WxUserLoginResult resInfo) {

                            }

                            @Override
                            public void onResp(BaseResp resp) {
                                WxCallbackAdapter.dispatchResp(this, resp);
                            }
                        });
            }

        } else if (type == 2) {//支付宝
            if (userService.hasBindAliInfo()) {
                controller.customizeWithdrawApply(alipayAccount, type, redPacket, beenThreshold);
            } else {
                // Ali authorization is started from the current top activity rather than the
                // application context used for Wx.
                AdCoreConfig.callAliLoginAuthorization(ActivityUtils.getTopActivity(), new IAliCallback() {

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        notifyFailure(new WithdrawError(errorMsg));
                    }

                    @Override
                    public void onLoginSuccessful(AliLoginResult result) {
                        // The login result is not inspected; success alone continues the request.
                        controller.customizeWithdrawApply(alipayAccount, type, redPacket,
                                beenThreshold);
                    }
                });
            }
        }
    }
}
