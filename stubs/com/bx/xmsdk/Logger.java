// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): its log, printed while XMSdk is in debug mode.
package com.bx.xmsdk;

import android.util.Log;

public class Logger {

    private static final String TAG = "XMSdk";

    static boolean debug;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
