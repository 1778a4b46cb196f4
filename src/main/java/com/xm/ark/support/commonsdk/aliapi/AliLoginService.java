/*
 * Runs the Alipay login for the current user and reports the outcome to an IAliCallback. If the
 * user service already holds bound Alipay info, success is reported at once with the stored id and
 * no network call. Otherwise a compressed auth string is fetched from the server, decompressed,
 * and passed to the Alipay AuthTask on a background thread; on success the returned ids are bound
 * on the server and the user id is saved to the account. Each stage sends a tracking event through
 * AdCoreConfig.trackEvent. init must run before callAliLoginAuthorize, because it creates the
 * network controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    private static final String TAG = SceneStringResolver.resolve("");

    /**
     * Created in init; it is null until then, and any login call made before that fails on it.
     */
    private AliLoginNetController aliLoginNetController;
    // 阿里登录签名接口访问频率控制时间
    private long aiLoginTime;

    @Override
    public void callAliLoginAuthorize(Activity currActivity, final IAliCallback aliCallback) {
        // In the already-bound case, the callback fires at once on the caller's thread, and a
        // successful binding event is tracked with the stored id.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, SceneStringResolver.resolve(""), userService.getWxUserInfo().getAliUserId(), null);
            final AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            aliCallback.onLoginSuccessful(aliLoginResult);
            return;
        }
        getAiLoginSign(currActivity, aliCallback);
    }

    private void getAiLoginSign(Activity currActivity, IAliCallback aliCallback) {
        // A request less than 1000 ms after the last one is dropped with only a log line and no
        // callback; with calls at 5000, 5600 and 6000 ms the second is dropped and the third
        // proceeds, since 6000 - 5000 is not below 1000.
        if (aiLoginTime != 0 && (System.currentTimeMillis() - aiLoginTime) < 1000) {
            LogUtils.logi(TAG, SceneStringResolver.resolve(""));
            return;
        }
        // The time is stamped when the request starts, not when it answers, so a slow response
        // does not extend the window.
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(response -> {
            try {
                // A null response or one without the sign field counts as a sign failure, the same
                // as a network error or a JSON error.
                if (response == null || !response.has(SceneStringResolver.resolve(""))) {
                    loginSignFailure(SceneStringResolver.resolve(""), aliCallback);
                    return;
                }
                // The decompressed text is the auth string handed to AuthTask.authV2.
                String ddd = CompressorUtils.decompress(response.getString(SceneStringResolver.resolve("")));
                aliLogin(currActivity, ddd, aliCallback);
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(SceneStringResolver.resolve(""), aliCallback);
            }
        }, error -> loginSignFailure(SceneStringResolver.resolve(""), aliCallback));
    }

    private void loginSignFailure(String logMessage, IAliCallback aliCallback) {
        // The callback is told first; the tracking event then records the same message as step 3.
        aliCallback.onLoginFailure(logMessage);
        aliLoginTrack(3, logMessage, null, null);
    }

    private void aliLogin(final Activity currActivity, final String ddd, final IAliCallback aliCallback) {
        // AuthTask.authV2 blocks until the Alipay flow returns, so it runs on a worker thread, and
        // the failure callbacks below are called from that thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // fails when the Alipay SDK is not on the classpath
                Class.forName(SceneStringResolver.resolve(""));
                // Both branches track step 1; they differ only in the message, which records
                // whether Alipay is installed.
                if(AppUtils.isInstallAlipay(currActivity.getApplicationContext())){
                    aliLoginTrack(1, SceneStringResolver.resolve(""), null, null);
                }else{
                    aliLoginTrack(1, SceneStringResolver.resolve(""), null, null);
                }
                Map<String, String> authResult = new AuthTask(currActivity).authV2(ddd, true);
                // The raw result map is wrapped in AuthResult to read the status, user id, open id
                // and memo.
                AuthResult authResults = new AuthResult(authResult, true);
                String resultStatus = authResults.getResultStatus();
                LogUtils.logi(TAG, SceneStringResolver.resolve("") + resultStatus);
                // equals is called on the constant, so a null status goes to the failure branch
                // instead of throwing.
                if (SceneStringResolver.resolve("").equals(resultStatus)) {
                    String userId = authResults.getUserId();
                    String alipayOpenId = authResults.getAlipayOpenId();
                    aliLoginTrack(2, SceneStringResolver.resolve(""), userId, alipayOpenId);

                    // Success is reported only after the server accepts the binding; the account
                    // then stores the user id, not the open id.
                    aliLoginNetController.bindAli(alipayOpenId, userId, response -> {
                        ModuleService.getService(IUserService.class).saveAliInfoToAccount(userId);
                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(userId);
                        aliCallback.onLoginSuccessful(aliLoginResult);
                        String message = SceneStringResolver.resolve("");
                        LogUtils.logi(TAG, message);
                        bindingAliUserIdTrack(true, message, userId, alipayOpenId);
                    }, error -> {
                        String message = SceneStringResolver.resolve("") + error.toString();
                        LogUtils.logi(TAG, message);
                        aliCallback.onLoginFailure(message);
                        bindingAliUserIdTrack(false, message, userId, alipayOpenId);
                    });
                } else {
                    // The tracked message carries both status and memo, while the callback gets a
                    // shorter text with the status only.
                    String message = String.format(SceneStringResolver.resolve(""),
                            resultStatus, authResults.getMemo());
                    aliCallback.onLoginFailure(SceneStringResolver.resolve("") + resultStatus);
                    aliLoginTrack(3, message, null, null);
                }
            } catch (ClassNotFoundException e) {
                String message = SceneStringResolver.resolve("");
                aliCallback.onLoginFailure(message);
                aliLoginTrack(3, message, null, null);
            }
        });
    }

    /**
     * Steps in use are 1 for auth started, 2 for auth succeeded and 3 for any failure; null or
     * empty ids are left out of the event.
     */
    private void aliLoginTrack(int step, String msg, String aliUserId, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), step);
            jsonObject.put(SceneStringResolver.resolve(""), msg);
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(SceneStringResolver.resolve(""), aliUserId);
            }
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(SceneStringResolver.resolve(""), openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(SceneStringResolver.resolve(""), jsonObject);
    }

    /**
     * Tracked on both success paths, the already-bound shortcut and a completed server bind, and
     * when the bind request fails.
     */
    private void bindingAliUserIdTrack(boolean isSuccess, String msg, String aliUserId, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), isSuccess);
            jsonObject.put(SceneStringResolver.resolve(""), msg);
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(SceneStringResolver.resolve(""), aliUserId);
            }
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(SceneStringResolver.resolve(""), openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreConfig.trackEvent(SceneStringResolver.resolve(""), jsonObject);
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // super.init has to run first, because it supplies the mApplication that the controller is
        // built with.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }
}
