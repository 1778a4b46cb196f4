/*
 * Implements the coin service as one shared instance, and every operation follows the same path. A
 * public method hands a task to runWhenLoggedIn. The task sends a request through
 * CoinNetController or WithdrawNetController. Volley then routes a JSONObject response to a
 * dispatch method, which pulls out a field, parses it with fastjson and passes it to
 * notifySuccess; a VolleyError goes to notifyError. Both notify helpers post to the UI thread.
 * Withdraw requests first make sure a Wx or Ali account is bound, starting an authorization flow
 * when it is not.
 */
package com.xm.ark.support.functions.coin;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.withdraw.controller.WithdrawNetController;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdShowStatsUploader;

public class CoinProvider implements ICoinService {

    /**
     * Both controllers are built once, when the singleton is created, with whatever application
     * AdCoreConfig returns at that moment; every call on this provider shares them.
     */
    private final CoinNetController coinNetController = new CoinNetController(AdCoreConfig.getApplication());
    private final WithdrawNetController withdrawNetController = new WithdrawNetController(AdCoreConfig.getApplication());


    /**
     * Holder class: the JVM initializes it, and so creates the single CoinProvider, only on the
     * first getInstance call. Class-initialization locking ensures only one instance is created
     * even with concurrent callers.
     */
    private static class InnerCoinProvider {
        private static final CoinProvider instance = new CoinProvider();
    }

    public static CoinProvider getInstance() {
        return InnerCoinProvider.instance;
    }

    /**
     * Looks up the statistics recorded for adSource. When both the source and its bean are
     * present, it copies the placement id, position type (as a string), true eCPM, source id and
     * ad position id into the ad variant of the request; otherwise it sends the plain add-coin
     * request. The values are read before runWhenLoggedIn, so a request delayed by login still
     * uses the ad data as it was at call time.
     */
    @Override
    public void addCoin(String coinConfigId, int times, Double coinCount, String adSource, final CallBackListener<OperateCoinInfo> callBackListener,
                        final CallBackErrorListener errorListener) {

        StatisticsAdBean adBean = AdShowStatsUploader.getInstance()
                .getStatisticsAdBean(adSource);

        // adSource is checked as well as the bean because the lookup above runs even for a null
        // source; a null source always takes the plain path.
        if (adSource != null && adBean != null) {
            final String adCode = adBean.getPlacementId();
            final String adPosition = String.valueOf(adBean.getAdPositionType());
            final double adGainEcpm = adBean.getTrueEcpm();
            final String adSourceId = adBean.getSourceId();
            final String adPositionId = adBean.getAdPosId();
            runWhenLoggedIn(() -> addCoinWithAd(coinConfigId, times, coinCount, adSource, adGainEcpm, adCode, adPosition, adSourceId, adPositionId, errorListener, callBackListener));
        } else {
            runWhenLoggedIn(() -> addCoinRequest(coinConfigId, times, coinCount, errorListener, callBackListener));
        }
    }

    /**
     * Plain add-coin path; its success goes through dispatchAddCoinResult, which shapes the result
     * the same way as the ad path.
     */
    private void addCoinRequest(String coinConfigId, int times, Double coinCount, final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> callBackListener) {
        coinNetController.addCoin(coinConfigId, times, coinCount, response -> dispatchAddCoinResult(errorListener, callBackListener, response), error -> onAddCoinRequestError(errorListener, error));
    }

    /**
     * Parses the string field into OperateCoinInfo. If the response also carries a nested object
     * under a second key, its numeric field is copied into actualCoin; a missing number there
     * yields -1, and a missing object leaves actualCoin as parsed.
     */
    private void dispatchAddCoinResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject response) {
        final String body = response.optString(SceneStringResolver.decode(""));
        OperateCoinInfo operateCoinInfo = JSON.parseObject(body, OperateCoinInfo.class);
        JSONObject commissionObject = response.optJSONObject(SceneStringResolver.decode(""));
        if (commissionObject != null) {
            double actualCoin = commissionObject.optDouble(SceneStringResolver.decode(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        notifySuccess(operateCoinInfo, errorListener, callBackListener);
    }

    private void onAddCoinRequestError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Ad variant of the add request; responses go to dispatchGenerateCoinResult, which produces
     * the same OperateCoinInfo shape as dispatchAddCoinResult.
     */
    private void addCoinWithAd(String coinConfigId, int times, Double coinCount, String adSource, double adGainEcpm, String adCode, String adPositionType, String adSourceId, String adPositionId, final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> callBackListener) {
        coinNetController.addCoin(coinConfigId, times, coinCount, adSource, adGainEcpm, adCode, adPositionType, adSourceId, adPositionId,
                response -> dispatchGenerateCoinResult(errorListener, callBackListener, response), error -> onAddCoinError(errorListener, error));
    }

    /**
     * Unlike add and subtract, the result is the raw response JSONObject, handed on unchanged
     * through dispatchJsonObject for the caller to parse.
     */
    @Override
    public void generateCoin(String prizeConfigId, int times, CallBackListener<JSONObject> callBackListener, CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> generateCoinRequest(prizeConfigId, times, errorListener, callBackListener));
    }


    private void generateCoinRequest(String prizeConfigId, int times, final CallBackErrorListener errorListener, final CallBackListener<JSONObject> callBackListener) {
        coinNetController.generateCoin(prizeConfigId, times, response -> dispatchJsonObject(errorListener, callBackListener, response), error -> onGenerateCoinError(errorListener, error));
    }

    /**
     * Resolves to the array stored under a key of the pointsAllWithdrawPage response. If that key
     * is absent or not an array, onSuccess receives null rather than an error.
     */
    @Override
    public void getAllWithdrawList(String coinConfigId, final CallBackListener<JSONArray> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchAllWithdrawPage(coinConfigId, errorListener, callBackListener));
    }

    private void fetchAllWithdrawPage(String coinConfigId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> callBackListener) {
        withdrawNetController.pointsAllWithdrawPage(coinConfigId, response -> dispatchWithdrawArray(errorListener, callBackListener, response), error -> onWithdrawAllError(errorListener, error));
    }

    private void onWithdrawAllError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    @Override
    public void getCoinConfig(String coinConfigId, final CallBackListener<CoinConfig> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchCoinConfig(coinConfigId, errorListener, callBackListener));
    }

    /**
     * Uses anonymous listeners instead of helper methods but follows the same pattern: the string
     * field of the response is parsed into a single CoinConfig.
     */
    private void fetchCoinConfig(String coinConfigId, final CallBackErrorListener errorListener, final CallBackListener<CoinConfig> callBackListener) {
        coinNetController.getCoinConfig(coinConfigId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CoinConfig coinConfig = JSON.parseObject(response.optString(SceneStringResolver.decode("")), CoinConfig.class);
                notifySuccess(coinConfig, errorListener, callBackListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    @Override
    public void getCoinConfigList(final CallBackListener<List<CoinConfig>> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchCoinConfigList(errorListener, callBackListener));
    }

    /**
     * Parses the string field as a JSON array into a list of CoinConfig, delivered through the
     * same UI-thread success path.
     */
    private void fetchCoinConfigList(final CallBackErrorListener errorListener, final CallBackListener<List<CoinConfig>> callBackListener) {
        coinNetController.getCoinConfigList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<CoinConfig> coinConfigList = JSON.parseArray(response.optString(SceneStringResolver.decode("")), CoinConfig.class);
                notifySuccess(coinConfigList, errorListener, callBackListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyError(error, errorListener);
            }
        });
    }

    /**
     * Delivers the array found under a key of the detail response, or null when that key holds no
     * array.
     */
    @Override
    public void getUserCoinDetailInfo(String coinConfigId, final CallBackListener<JSONArray> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchUserCoinDetail(coinConfigId, errorListener, callBackListener));
    }

    private void fetchUserCoinDetail(String coinConfigId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> callBackListener) {
        coinNetController.getUserCoinDetailInfo(coinConfigId, response -> dispatchUserCoinDetailArray(errorListener, callBackListener, response), error -> onUserCoinDetailError(errorListener, error));
    }

    private void onUserCoinDetailError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Parses the string field of the response into UserCoinInfo.
     */
    @Override
    public void getUserCoinInfo(String coinConfigId, final CallBackListener<UserCoinInfo> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchUserCoinInfo(coinConfigId, errorListener, callBackListener));
    }

    private void fetchUserCoinInfo(String coinConfigId, final CallBackErrorListener errorListener, final CallBackListener<UserCoinInfo> callBackListener) {
        coinNetController.getUserCoinInfo(coinConfigId, response -> dispatchUserCoinInfo(errorListener, callBackListener, response), error -> onUserCoinInfoError(errorListener, error));
    }

    private void onUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Same shape as getAllWithdrawList, but it queries pointsWithdrawPage and dispatches through
     * dispatchWithdrawPageArray.
     */
    @Override
    public void getWithdrawList(String coinConfigId, final CallBackListener<JSONArray> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> fetchWithdrawPage(coinConfigId, errorListener, callBackListener));
    }

    private void fetchWithdrawPage(String coinConfigId, final CallBackErrorListener errorListener, final CallBackListener<JSONArray> callBackListener) {
        withdrawNetController.pointsWithdrawPage(coinConfigId, response -> dispatchWithdrawPageArray(errorListener, callBackListener, response), error -> onWithdrawPageError(errorListener, error));
    }

    private void onWithdrawPageError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * The result is shaped like the add paths: OperateCoinInfo, plus actualCoin taken from the
     * nested object when one is present.
     */
    @Override
    public void subtractCoin(String coinConfigId, int times, Double coinCount, final CallBackListener<OperateCoinInfo> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> subtractCoinRequest(coinConfigId, times, coinCount, errorListener, callBackListener));
    }

    private void subtractCoinRequest(String coinConfigId, int times, Double coinCount, final CallBackErrorListener errorListener, final CallBackListener<OperateCoinInfo> callBackListener) {
        coinNetController.subtractCoin(coinConfigId, times, coinCount, response -> dispatchSubtractCoinResult(errorListener, callBackListener, response), error -> onSubtractCoinError(errorListener, error));
    }

    private void onSubtractCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Wx-only withdraw: makes sure a Wx binding exists through checkWxBindAndWithdraw, then calls
     * the controller overload that takes no type.
     */
    @Override
    public void withdrawApplyWithdrawId(String pointsConfigId, String wxCode, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> checkWxBindAndWithdraw(pointsConfigId, wxCode, callBackListener, errorListener));
    }

    /**
     * Typed withdraw: type 1 requires a Wx binding and type 2 an Ali binding; the code is passed
     * through to the request unchanged.
     */
    @Override
    public void withdrawApplyWithdrawId(final int type, final String pointsConfigId, final String code, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        runWhenLoggedIn(() -> checkBindAndWithdraw(type, pointsConfigId, code, callBackListener, errorListener));
    }

    /**
     * A bound account sends the request at once. Otherwise an authorization flow runs first, and
     * the request is sent only if that flow succeeds; if it fails, notifyError gets a VolleyError
     * built from a resolved message. Any type other than 1 or 2 sends nothing and notifies neither
     * listener.
     */
    private void checkBindAndWithdraw(final int type, final String pointsConfigId, final String code, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (type == 1) {
            if (userService.hasBindWxInfo()) {
                applyWithdrawByType(type, pointsConfigId, code, callBackListener, errorListener);
            } else {
                // Only onWxLoginAuthorizeResult drives this flow. A result code of 0 counts as
                // success; a null result or any other code becomes an error.
                AdCoreConfig.callWxLoginAuthorization(AdCoreConfig.getApplication(), new IWxCallback() {
                    @Override
                    public void onResp(BaseResp baseResp) {

                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            applyWithdrawByType(type, pointsConfigId, code, callBackListener, errorListener);
                        } else {
                            notifyError(new VolleyError(SceneStringResolver.decode("")), errorListener);
                        }
                    }

                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                    }
                });
            }
        } else if (type == 2) {
            if (userService.hasBindAliInfo()) {
                applyWithdrawByType(type, pointsConfigId, code, callBackListener, errorListener);
            } else {
                // Ali authorization needs a foreground activity; with none, the call fails at once
                // instead of starting the flow.
                if (ActivityUtils.getTopActivity() == null) {
                    notifyError(new VolleyError(SceneStringResolver.decode("")), errorListener);
                    return;
                }
                // getTopActivity is read again here, so the activity passed in is whichever one is
                // on top at this moment.
                AdCoreConfig.callAliLoginAuthorization(ActivityUtils.getTopActivity(), new IAliCallback() {
                    @Override
                    public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                        applyWithdrawByType(type, pointsConfigId, code, callBackListener, errorListener);
                    }

                    @Override
                    public void onLoginFailure(String s) {
                        // The failure text from the Ali flow is appended to the resolved message
                        // prefix, so the caller sees the reason.
                        notifyError(new VolleyError(SceneStringResolver.decode("") + s), errorListener);
                    }
                });
            }
        }
    }

    /**
     * Sends the typed withdraw request; dispatchCommonResult reduces the response to an integer
     * code.
     */
    private void applyWithdrawByType(int type, String pointsConfigId, String wxCode, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(
                type, pointsConfigId, wxCode, response -> dispatchCommonResult(errorListener, callBackListener, response), error -> onWithdrawError(errorListener, error));
    }

    private void onWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Same bind-then-withdraw flow as the type 1 branch of checkBindAndWithdraw, but it ends in
     * applyWxWithdraw.
     */
    private void checkWxBindAndWithdraw(final String pointsConfigId, final String wxCode, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService.hasBindWxInfo()) {
            applyWxWithdraw(pointsConfigId, wxCode, callBackListener, errorListener);
        } else {
            AdCoreConfig.callWxLoginAuthorization(AdCoreConfig.getApplication(), new IWxCallback() {
                @Override
                public void onResp(BaseResp baseResp) {

                }

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                    if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                        applyWxWithdraw(pointsConfigId, wxCode, callBackListener, errorListener);
                    } else {
                        notifyError(new VolleyError(SceneStringResolver.decode("")), errorListener);
                    }
                }

                @Override
                public void loginCallback(WxUserLoginResult wxUserLoginResult) {

                }
            });

        }
    }

    /**
     * Sends the untyped withdraw request; dispatchWithdrawResult reduces the response to an
     * integer code.
     */
    private void applyWxWithdraw(String pointsConfigId, String wxCode, final CallBackListener<CommonResp> callBackListener, final CallBackErrorListener errorListener) {
        withdrawNetController.withdrawApplyWithdrawId(
                pointsConfigId, wxCode, response -> dispatchWithdrawResult(errorListener, callBackListener, response), error -> onWxWithdrawError(errorListener, error));
    }

    private void onWxWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }


    /**
     * Receives the responses of addCoinWithAd; generateCoin delivers through dispatchJsonObject
     * instead.
     */
    private void dispatchGenerateCoinResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject response) {
        final String body = response.optString(SceneStringResolver.decode(""));
        OperateCoinInfo operateCoinInfo = JSON.parseObject(body, OperateCoinInfo.class);

        JSONObject commissionObject = response.optJSONObject(SceneStringResolver.decode(""));
        if (commissionObject != null) {
            double actualCoin = commissionObject.optDouble(SceneStringResolver.decode(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        notifySuccess(operateCoinInfo, errorListener, callBackListener);
    }

    private void onGenerateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * Same parsing as the add paths, applied to the subtract response.
     */
    private void dispatchSubtractCoinResult(CallBackErrorListener errorListener, CallBackListener<OperateCoinInfo> callBackListener, JSONObject response) {
        final String body = response.optString(SceneStringResolver.decode(""));
        OperateCoinInfo operateCoinInfo = JSON.parseObject(body, OperateCoinInfo.class);
        JSONObject commissionObject = response.optJSONObject(SceneStringResolver.decode(""));
        if (commissionObject != null) {
            double actualCoin = commissionObject.optDouble(SceneStringResolver.decode(""), -1);
            operateCoinInfo.setActualCoin(actualCoin);
        }
        notifySuccess(operateCoinInfo, errorListener, callBackListener);
    }

    private void dispatchWithdrawArray(CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener, JSONObject response) {
        final JSONArray list = response.optJSONArray(SceneStringResolver.decode(""));

        notifySuccess(list, errorListener, callBackListener);
    }

    /**
     * Keeps only an integer code, read under a resolved key and wrapped in a CommonResp with an
     * empty message. The code defaults to -2 when the key is absent or not numeric, so a response
     * lacking the key gives CommonResp(-2, ""). Every response that reaches here goes to onSuccess
     * whatever the code, so callers must inspect it.
     */
    private void dispatchCommonResult(CallBackErrorListener errorListener, CallBackListener<CommonResp> callBackListener, JSONObject response) {
        int code = response.optInt(SceneStringResolver.decode(""), -2);
        CommonResp commonResp = new CommonResp(code, "");
        notifySuccess(commonResp, errorListener, callBackListener);
    }

    /**
     * Same reduction as dispatchCommonResult, applied to the Wx-only withdraw.
     */
    private void dispatchWithdrawResult(CallBackErrorListener errorListener, CallBackListener<CommonResp> callBackListener, JSONObject response) {
        int code = response.optInt(SceneStringResolver.decode(""), -2);
        CommonResp commonResp = new CommonResp(code, "");
        notifySuccess(commonResp, errorListener, callBackListener);
    }

    private void dispatchWithdrawPageArray(CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener, JSONObject response) {
        final JSONArray list = response.optJSONArray(SceneStringResolver.decode(""));

        notifySuccess(list, errorListener, callBackListener);
    }

    private void dispatchUserCoinDetailArray(CallBackErrorListener errorListener, CallBackListener<JSONArray> callBackListener, JSONObject response) {
        final JSONArray list = response.optJSONArray(SceneStringResolver.decode(""));

        notifySuccess(list, errorListener, callBackListener);
    }

    /**
     * Like the other object dispatchers, it parses a string field with fastjson before posting to
     * the UI thread.
     */
    private void dispatchUserCoinInfo(CallBackErrorListener errorListener, CallBackListener<UserCoinInfo> callBackListener, JSONObject response) {
        final String body = response.optString(SceneStringResolver.decode(""));
        UserCoinInfo userCoinInfo = JSON.parseObject(body, UserCoinInfo.class);

        notifySuccess(userCoinInfo, errorListener, callBackListener);
    }


    /**
     * 分发原始Json对象，业务方自行解析数据
     */
    private void dispatchJsonObject(CallBackErrorListener errorListener, CallBackListener<JSONObject> callBackListener, JSONObject response) {
        notifySuccess(response, errorListener, callBackListener);
    }


    /**
     * 主线程抛出回调
     *
     * @param errorListener    失败回调接口
     * @param callBackListener 成功回调接口
     */
    private <T> void notifySuccess(final T data, final CallBackErrorListener errorListener, final CallBackListener<T> callBackListener) {
        // Posting to the UI thread means listeners are called there even when the response arrives
        // elsewhere; a null success listener drops the data without notice.
        ThreadUtils.runInUIThread(() -> {
            if (callBackListener != null) {
                callBackListener.onSuccess(data);
            }
        });
    }

    /**
     * 主线程抛出失败回调
     *
     * @param error        VolleyError 错误状态
     * @param errorListener 失败回调接口
     */

    private void notifyError(final VolleyError error, final CallBackErrorListener errorListener) {
        ThreadUtils.runInUIThread(() -> {
            if (errorListener != null) {
                // dealByVolleyError converts the VolleyError, so callers receive a CommonResp
                // instead of the raw Volley type.
                errorListener.onError(CommonResp.dealByVolleyError(error));
            }
        });
    }

    private void onAddCoinError(CallBackErrorListener errorListener, VolleyError error) {
        notifyError(error, errorListener);
    }

    /**
     * With a stored Wx user whose id is non-null, the task runs at once on the calling thread.
     * Otherwise the task waits until loginByAdHead finishes. If no IUserService is registered, the
     * task never runs and no listener is called.
     */
    private void runWhenLoggedIn(Runnable callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo != null && wxUserInfo.getUserId() != null) {
                callback.run();
                // The return keeps the task from also being queued behind a login attempt and
                // running a second time.
                return;
            }
            // runs the request whether the head login succeeds or fails
            userService.loginByAdHead(result -> callback.run(), error -> callback.run());
        }
    }
}
