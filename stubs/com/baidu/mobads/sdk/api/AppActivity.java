// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server).
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class AppActivity extends Activity {

    private static boolean lpShowWhenLocked;

    public static void canLpShowWhenLocked(boolean show) {
        lpShowWhenLocked = show;
    }
}
