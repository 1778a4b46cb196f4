/*
 * Writes crash-report lines to logcat at debug level.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

/**
 * 崩溃报告日志
 */
public class CrashReportHelper {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
