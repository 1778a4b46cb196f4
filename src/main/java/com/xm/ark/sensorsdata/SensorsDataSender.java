/*
 * Eagerly created singleton that forwards events to the SensorsDataAPI shared instance. sendEvent
 * catches and logs any exception, so a reporting failure never reaches the caller. The app-info
 * and device-info methods are fixed-name wrappers around it.
 */
package com.xm.ark.sensorsdata;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 经神策 SDK 上报事件
 */
public class SensorsDataSender {

    private static final SensorsDataSender sInstance = new SensorsDataSender();

    public static SensorsDataSender getInstance() {
        return sInstance;
    }

    public void sendEvent(String eventName, JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (Exception e) {
            LogUtils.loge(null, e);
        }
    }

    public void trackAppInfo(JSONObject properties) {
        sendEvent(SceneStringResolver.resolve(""), properties);
    }

    public void trackDeviceInfo(JSONObject properties) {
        sendEvent(SceneStringResolver.resolve(""), properties);
    }
}
