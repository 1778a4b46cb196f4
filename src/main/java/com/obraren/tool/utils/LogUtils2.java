/*
 * Passes the tool module's log calls to Android's Log and drops every message while the static
 * flag is off. Debug-level calls all go through log(tag, msg), while the info and error methods
 * check the flag themselves. It also hands out the application object held by ToolBootstrap.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.util.Log;

import com.obraren.tool.bucket.ToolBootstrap;

/**
 * 工具模块日志，开关由 ToolConfig 设置
 */
public class LogUtils2 {

    private static final String TAG = "ToolLog";

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (logEnabled) {
            // String.valueOf writes a null message as the text null instead of handing null to
            // Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * d, logClick and logEvent each just call log(tag, msg) at debug level, so they differ only in
     * name.
     */
    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void logClick(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logEvent(String tag, String msg) {
        log(tag, msg);
    }

    public static void logError(String msg) {
        logError(TAG, msg);
    }

    public static void logError(String tag, String msg) {
        if (logEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static Context getAppContext() {
        return ToolBootstrap.getApplication();
    }
}
