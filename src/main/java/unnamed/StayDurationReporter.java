/*
 * Sends one page stay-duration event through StatisticsManager, carrying the duration string and
 * the page name as two properties. The duration is passed through as given, not computed here.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面停留时长的埋点
 */
public final class StayDurationReporter {

    private StayDurationReporter() {
    }

    public static void report(String duration, String page) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), duration);
            properties.put(StringDecryptor.decode(""), page);
        } catch (JSONException e) {
            // A failed put is only logged, and the event is still tracked.
            e.printStackTrace();
        }
        StatisticsManager.getInstance(SceneAdSdk.getApplication()).track(StringDecryptor.decode(""), properties);
    }
}
