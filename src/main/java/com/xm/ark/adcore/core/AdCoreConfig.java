package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

public class AdCoreConfig {

    private static Application sApplication;
    private static SceneAdParams sParams;

    public static void init(Application application, SceneAdParams params) {
        sApplication = application;
        sParams = params;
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

    private static final MdidInfo sDeviceInfo = new MdidInfo();

    /**
     * 激励回调中用户id的前缀
     */
    public static String getUserIdPrefix() {
        return com.obraren.step_obraren.SceneStringResolver.resolve("");
    }

    public static MdidInfo getDeviceInfo() {
        return sDeviceInfo;
    }

    public static boolean isStatsDebug() {
        return isDebug();
    }

    public static void reportDebugInfo() {
        com.xm.ark.base.utils.log.LogUtils.logd(null, String.valueOf(sParams));
    }


    private static com.xm.ark.base.logout.LogoutUiStyle sLogoutUiStyle;

    /**
     * 注销页面样式, 未指定时为默认样式
     */
    public static com.xm.ark.base.logout.LogoutUiStyle getLogoutUiStyle() {
        return sLogoutUiStyle;
    }

    private static volatile boolean sLoggingOut;

    /**
     * 记下正在注销账号
     */
    public static void setLoggingOut(boolean loggingOut) {
        sLoggingOut = loggingOut;
    }

}
