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

    public static int getSdkVersionCode() {
        return ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).getSDKVersionCode();
    }

    public static String getSdkVersion() {
        return String.valueOf(getSdkVersionCode());
    }

    /** 版本号 22500 显示为 2.25.0 */
    public static String toVersionName(String versionCode) {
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
}
