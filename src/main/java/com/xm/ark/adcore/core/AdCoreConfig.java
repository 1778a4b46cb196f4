package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;

import org.json.JSONObject;

import unnamed.PluginManager;

public class AdCoreConfig {

    private static Application sApplication;
    private static SceneAdParams sParams;
    private static final MdidInfo sMidInfo = new MdidInfo();
    private static String sStartFrom;

    public static void init(Application application, SceneAdParams params) {
        sApplication = application;
        sParams = params;
        sMidInfo.setOaid(params.getOaid());
        ModuleService.init(application);
        StatisticsDataAUtils.reportAppInfo();
        StatisticsDataAUtils.reportDeviceInfo();
        PluginManager.getInstance(application).initPlugins(application,
                AppUtils.getAppVersionCode(application, application.getPackageName()), null);
    }

    public static boolean isInitialized() {
        return sApplication != null && sParams != null;
    }

    public static boolean isSdkInitialized(Application application) {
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
        return com.xm.ark.base.services.ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).getCurChannel();
    }

    public static String getDeviceId() {
        return com.xm.ark.base.services.ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).getDeviceId();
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
        return sParams != null ? sParams.getNetMode() : 0;
    }

    public static boolean isTest() {
        return sParams != null && sParams.isTest();
    }

    public static IWxLoginCallback getWxLoginCallback() {
        return sParams != null ? sParams.getWxLoginCallback() : null;
    }

    public static JSONObject getRequestHeader() {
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

    /**
     * 网页请求带上的宿主参数
     */
    public static JSONObject getExtraParams() {
        JSONObject json = new JSONObject();
        try {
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
        ModuleService.getService(com.xm.ark.base.services.IUserService.class).loginByAdHead(
                result -> org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.UserIdChangeEvent(1)),
                error -> com.xm.ark.base.utils.log.LogUtils.loge(null, error));
    }

    public static void backPrivacyAgreementAuthorize(android.app.Activity activity) {
        com.xm.ark.base.utils.log.LogUtils.logw(null, com.obraren.step_obraren.SceneStringResolver.resolve(""));
    }

    public static void openLogoutPage(android.app.Activity activity) {
        activity.startActivity(new android.content.Intent(activity, com.xm.ark.adcore.logout.LogoutHintActivity.class));
    }

    /**
     * 网页发起了应用下载
     */
    public static void notifyDownloadStart() {
        com.xm.ark.statistics.StatisticsManager.getInstance(getContext()).trackEvent(
                com.obraren.step_obraren.SceneStringResolver.resolve(""), new java.util.HashMap<String, Object>());
    }

    public static String getUserIdPrefix() {
        return com.obraren.step_obraren.SceneStringResolver.resolve("");
    }

    public static MdidInfo getDeviceInfo() {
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
}
