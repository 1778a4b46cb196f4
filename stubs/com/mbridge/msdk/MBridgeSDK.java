// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {

    private WeakReference<Activity> dialogActivity;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(MBridgeConstans.ID_MBRIDGE_APPID, appId);
        map.put(MBridgeConstans.ID_MBRIDGE_APPKEY, appKey);
        return map;
    }

    public void init(Map<String, String> configurationMap, Context context) {
    }

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        dialogActivity = activity;
    }

    public Activity getDialogActivity() {
        return dialogActivity == null ? null : dialogActivity.get();
    }
}
