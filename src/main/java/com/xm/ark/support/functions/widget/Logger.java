/*
 * Debug-only logging helpers: both methods write at info level and only while the ad core config
 * reports debug mode.
 */
package com.xm.ark.support.functions.widget;

import android.util.Log;

import com.xm.ark.adcore.core.AdCoreConfig;

class Logger {


    static void logDebug(String tag, String message) {
        if (AdCoreConfig.isDebug()) {
            Log.i(tag, message);
        }
    }

    static void logInfo(String tag, String message) {
        if (AdCoreConfig.isDebug()) {
            Log.i(tag, message);
        }
    }
}
