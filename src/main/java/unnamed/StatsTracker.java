/*
 * Static event helpers for the app. trackEvent, trackCount and track forward one key-value pair to
 * SensorsTracker, with the count sent as text, and record passes a whole property object.
 * trackXiaomanEntrance instead builds an object holding the action, type and key, and sends it
 * through StatisticsManager with the SDK application.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecryptor;
import com.quavafen.stepaward.base.utils.SensorsTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用埋点：交给神策
 */
public class StatsTracker {

    public static void trackEvent(String event, String name) {
        SensorsTracker.trackWithPairs(event, StringDecryptor.decode(""), name);
    }

    public static void trackCount(String event, int count) {
        SensorsTracker.trackWithPairs(event, StringDecryptor.decode(""), String.valueOf(count));
    }

    public static void track(String event, String name) {
        SensorsTracker.trackWithPairs(event, StringDecryptor.decode(""), name);
    }

    public static void record(String event, JSONObject properties) {
        SensorsTracker.track2(event, properties);
    }

    /**
     * 小满入口的展示与点击
     */
    public static void trackXiaomanEntrance(String action, String type, String key) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), action);
            properties.put(StringDecryptor.decode(""), type);
            properties.put(StringDecryptor.decode(""), key);
        } catch (JSONException e) {
            // A failed put is only logged, and the event is still sent with the fields added so
            // far.
            e.printStackTrace();
        }
        StatisticsManager.getInstance(SceneAdSdk.getApplication()).track(StringDecryptor.decode(""), properties);
    }
}
