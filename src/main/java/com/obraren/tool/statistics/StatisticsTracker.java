/*
 * Sends one analytics event through the SensorsData SDK's shared instance, with a single property
 * that holds the given value.
 */
package com.obraren.tool.statistics;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具模块的事件统计
 */
public class StatisticsTracker {

    public static void track(String eventName, String value) {
        // Null or empty event names are dropped without tracking.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), value);
        } catch (JSONException e) {
            // If the put fails, the event is still tracked with empty properties.
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
