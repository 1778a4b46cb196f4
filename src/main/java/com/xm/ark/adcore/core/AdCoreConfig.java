/*
 * Static entry point of the ad SDK. init stores the Application and the SceneAdParams and starts
 * the module services, statistics reports, plugins and image loader. Most other methods read those
 * two fields, returning null, false or 0 before init, or delegate to ModuleService services,
 * StatisticsManager and AdLauncher. A few volatile flags and strings carry state between threads,
 * and checkInit turns a missing init into an exception.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

import unnamed.PluginManager;

public class AdCoreConfig {

    /**
     * Both are set only by init; isInitialized treats the SDK as ready once both are non-null.
     */
    private static Application sApplication;
    private static SceneAdParams sParams;
    /**
     * One MdidInfo serves the process: init copies the oaid into it, and the three device-info
     * getters return this same object.
     */
    private static final MdidInfo sMidInfo = new MdidInfo();
    private static String sStartFrom;

    /**
     * params must be non-null, since its oaid is read right away. The two fields are assigned
     * first, so isInitialized is already true while the later steps run.
     */
    public static void init(Application application, SceneAdParams params) {
        sApplication = application;
        sParams = params;
        sMidInfo.setOaid(params.getOaid());
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.getEnabledConfigs());
        ModuleService.init(application);
        StatisticsDataAUtils.reportAppInfo();
        StatisticsDataAUtils.reportDeviceInfo();
        // Plugins get the host app's version code, looked up by the app's own package name.
        PluginManager.getInstance(application).initPlugins(application,
                AppUtils.getAppVersionCode(application, application.getPackageName()), null);
        ImageOptionUtils.initImageLoaderConfig(application);
    }

    public static boolean isInitialized() {
        return sApplication != null && sParams != null;
    }

    public static boolean isSdkInitialized(Application application) {
        // Compares by reference, so a different Application object counts as not initialized even
        // when the SDK is.
        return isInitialized() && sApplication == application;
    }

    public static void checkInit() {
        if (!isInitialized()) {
            throw new IllegalStateException("SceneAdSdk.init(Application, SceneAdParams) has not been called");
        }
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    public static SceneAdParams getSceneAdParams() {
        return sParams;
    }

    /**
     * Despite its name this returns the params, the same as getParams, getSceneAdParams and
     * getInitParams.
     */
    public static SceneAdParams getInstance() {
        return sParams;
    }

    public static SceneAdParams getInitParams() {
        return sParams;
    }

    public static boolean isDebug() {
        return sParams != null && sParams.isDebug();
    }

    public static String getChannel() {
        // This channel comes from the module service, while curChannel reads it from the init
        // params.
        return com.xm.ark.base.services.ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).getCurChannel();
    }

    public static String getDeviceId() {
        return com.xm.ark.base.services.ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).getDeviceId();
    }

    public static int getSdkVersionCode() {
        return ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).getSDKVersionCode();
    }

    public static String getSdkVersion() {
        // Gives the plain decimal form of the code, for example 22500 gives "22500"; toVersionName
        // turns that into dotted form.
        return String.valueOf(getSdkVersionCode());
    }

    /** 版本号 22500 显示为 2.25.0 */
    public static String toVersionName(String versionCode) {
        // The parts are the ten-thousands, the hundreds modulo 100 and the units modulo 100: 30102
        // gives 3, then 301 % 100 = 1, then 2, so 3.1.2. A non-numeric string throws
        // NumberFormatException.
        int code = Integer.parseInt(versionCode);
        return code / 10000 + "." + code / 100 % 100 + "." + code % 100;
    }

    public static String getAreaCode() {
        return com.xm.ark.debug.DebugSettings.getInstance().getString(com.obraren.step_obraren.SceneStringResolver.resolve(""));
    }

    public static String getChannel(Context context) {
        return getChannel();
    }

    /** 撤回隐私授权后重新授权 (网页调用) */
    public static void backPrivacyAgreementAuthorize(android.app.Activity activity) {
        com.xm.ark.privacyAgreement.BackPrivacyAgreementAuthorizeDialog.showDialog(activity, null, null);
    }

    public static String curChannel() {
        return sParams != null ? sParams.getChannel() : null;
    }

    public static String activityChannel() {
        return sParams != null ? sParams.getActivityChannel() : null;
    }

    public static String getPrdId() {
        return sParams != null ? sParams.getPrdId() : null;
    }

    public static int getNetMode() {
        // Returns 0 before init.
        return sParams != null ? sParams.getNetMode() : 0;
    }

    public static boolean isTest() {
        return sParams != null && sParams.isTest();
    }

    public static boolean isTestEnvironment() {
        return isTest();
    }

    public static boolean isDevEnvironment() {
        return isDebug();
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return sParams != null ? sParams.getWxLoginCallback() : null;
    }

    public static JSONObject getRequestHeader() {
        // Built from sApplication, so before init it is given null.
        return NetSeverUtils.getPheadJson(sApplication);
    }

    public static MdidInfo getMidInfo() {
        return sMidInfo;
    }

    public static String getDeviceIdFrom(Context context) {
        return NetSeverUtils.getAndroidId(context);
    }

    public static String getCurrentProcessName(Context context) {
        return AppUtils.getCurProcessName(context);
    }

    public static boolean isOnlyPreInit() {
        return false;
    }

    public static boolean hasCsjUroiSdkInit() {
        return false;
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    public static String getUserIdPrefix() {
        return com.obraren.step_obraren.SceneStringResolver.resolve("");
    }

    public static MdidInfo getDeviceInfo() {
        return sMidInfo;
    }

    public static MdidInfo getOaidHelper() {
        return sMidInfo;
    }

    public static boolean isStatsDebug() {
        return isDebug();
    }

    public static void reportDebugInfo() {
        com.xm.ark.base.utils.log.LogUtils.logd(null, String.valueOf(sParams));
    }

    private static com.xm.ark.base.logout.LogoutUiStyle sLogoutUiStyle;

    public static com.xm.ark.base.logout.LogoutUiStyle getLogoutUiStyle() {
        return sLogoutUiStyle;
    }

    private static volatile boolean sLoggingOut;

    public static void setLoggingOut(boolean loggingOut) {
        sLoggingOut = loggingOut;
    }

    /**
     * 用 SDK 的签名库签名请求体；签名库不在时为空串
     */
    public static String signRequestBody(String body) {
        try {
            return com.xm.ark.encode.EncodeUtils.signRequestBody(body);
        } catch (UnsatisfiedLinkError e) {
            com.xm.ark.base.utils.log.LogUtils.loge(null, e);
            return "";
        }
    }

    /**
     * volatile so a value set on one thread is seen by readers on other threads.
     */
    private static volatile String sWheelData;

    public static void setWheelData(String wheelData) {
        sWheelData = wheelData;
    }

    public static String getWheelData() {
        return sWheelData;
    }

    public static String getWxAppId() {
        return sParams != null ? sParams.getWxAppId() : null;
    }

    public static String getUserId() {
        // Null when the user service has no login result.
        WxUserLoginResult userInfo =
                ModuleService.getService(IUserService.class).getWxUserInfo();
        return userInfo != null ? userInfo.getUserId() : null;
    }

    public static String getAppParam() {
        // String concatenation renders a null prd id or channel as the text "null".
        return SceneStringResolver.resolve("") + getPrdId()
                + SceneStringResolver.resolve("") + getChannel();
    }

    public static void launch(Context context, String launchJson) {
        AdLauncher.launch(context, launchJson);
    }

    /**
     * 打开奖励来源对应的页面
     */
    public static void launchStartFrom(String startFrom, SceneAdPath adPath) {
        // The startFrom string itself is passed to AdLauncher as the launch data, with the
        // Application as context.
        launch(getContext(), startFrom);
    }

    public static void reportEvent(String eventName, String value) {
        StatisticsManager.getIns(getContext()).trackEvent(eventName, value);
    }

    public static void logoutAccount(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 撤回隐私授权页面
     */
    public static void openRollbackPage(Context context) {
        // The URL is assembled from resolved pieces, the second host from NetSeverUtils and the
        // prd id, and then opened through AdLauncher.
        AdLauncher.launch(context, SceneStringResolver.resolve("") + NetSeverUtils.getHost2()
                + SceneStringResolver.resolve("") + getPrdId() + SceneStringResolver.resolve(""));
    }

    /**
     * Set to true only by showAd's reward callback, and nothing in this class clears it.
     */
    private static volatile boolean sAdReady;

    /**
     * 提现前需看完的激励视频是否已看完
     */
    public static boolean isAdReady() {
        return sAdReady;
    }

    public static void showAd() {
        // Nothing happens when there is no top activity.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // A one-element array lets the anonymous listener reach the worker built in the same
        // statement, which a plain local variable could not.
        AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(
                SceneStringResolver.resolve("")), null,
                new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        // The ad is shown as soon as loading finishes, on the activity captured
                        // when showAd ran.
                        worker[0].showDefault(activity);
                    }

                    @Override
                    public void onRewardFinish() {
                        sAdReady = true;
                    }
                });
        // Loading starts after the listener is in place, and its callbacks drive showing the ad
        // and setting the reward flag.
        worker[0].loadDefault();
    }

    /**
     * 网页请求带上的宿主参数
     */
    public static JSONObject getExtraParams() {
        JSONObject json = new JSONObject();
        try {
            // org.json removes a key when the value put is null, so before init the three entries
            // are absent.
            json.put(com.obraren.step_obraren.SceneStringResolver.resolve(""), getPrdId());
            json.put(com.obraren.step_obraren.SceneStringResolver.resolve(""), curChannel());
            json.put(com.obraren.step_obraren.SceneStringResolver.resolve(""), activityChannel());
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 网页请求登录：以设备身份登录，成功后通知各网页
     */
    public static void requestLogin() {
        // Success posts a UserIdChangeEvent on the default EventBus; failure is only logged.
        ModuleService.getService(com.xm.ark.base.services.IUserService.class).loginByAdHead(
                result -> org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.UserIdChangeEvent(1)),
                error -> com.xm.ark.base.utils.log.LogUtils.loge(null, error));
    }

    public static void openLogoutPage(android.app.Activity activity) {
        // Needs an Activity, so no new-task flag is added, unlike logoutAccount.
        activity.startActivity(new android.content.Intent(activity, com.xm.ark.adcore.logout.LogoutHintActivity.class));
    }

    /**
     * 网页发起了应用下载
     */
    public static void notifyDownloadStart() {
        // Sends the event with an empty property map.
        com.xm.ark.statistics.StatisticsManager.getInstance(getContext()).trackEvent(
                com.obraren.step_obraren.SceneStringResolver.resolve(""), new java.util.HashMap<String, Object>());
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdRequest adRequest) {
        // A missing request or path falls back to a new SceneAdPath, so the service is never given
        // null.
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean,
                adRequest != null && adRequest.getAdPath() != null ? adRequest.getAdPath() : new SceneAdPath());
    }

    public static void callWxLoginAuthorization(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 1, callback);
    }

    public static void callAliLoginAuthorization(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // JSON-property variant of reportEvent, which sends a single string value.
        StatisticsManager.getIns(getContext()).trackEvent(eventName, properties);
    }
}
