package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的埋点
 */
public final class StatsTracker {

    private StatsTracker() {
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
            e.printStackTrace();
        }
        StatisticsManager.getInstance(SceneAdSdk.getApplication()).track(StringDecryptor.decode(""), properties);
    }
}
