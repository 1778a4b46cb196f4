// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): set-up (nothing to set up here) and debug switch.
package com.bx.xmsdk;

import android.app.Application;

public class XMSdk {

    public static void init(Application application, String appKey, String secretKey) {
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }
}
