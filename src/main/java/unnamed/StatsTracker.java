package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.quavafen.stepaward.base.utils.SensorsTracker;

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
}
