package unnamed;

import com.obraren.step_obraren.StringDecryptor;
import com.quavafen.stepaward.base.utils.SensorsTracker;

import org.json.JSONObject;

/**
 * 页面与点击埋点：交给神策
 */
public class AnalyticsTracker {

    public static void trackClick(String page, String element) {
        SensorsTracker.trackWithPairs(SensorsTracker.EventNames.EVENT_BUTTON_CLICK,
                StringDecryptor.decode(""), page, StringDecryptor.decode(""), element);
    }

    public static void trackEvent(String event, JSONObject properties) {
        SensorsTracker.track2(event, properties);
    }
}
