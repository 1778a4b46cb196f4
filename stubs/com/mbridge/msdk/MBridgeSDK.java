// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {

    private WeakReference<Activity> dialogActivity;

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        dialogActivity = activity;
    }

    public Activity getDialogActivity() {
        return dialogActivity == null ? null : dialogActivity.get();
    }
}
