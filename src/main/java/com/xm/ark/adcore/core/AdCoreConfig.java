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
}
