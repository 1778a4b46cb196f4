/*
 * Lazy singleton, created through a holder class on the first getInstance call, that forwards ad
 * event properties to StatisticsManager under a resolved event name. Events are dropped silently
 * while AdCoreConfig has no application.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 把广告事件交给统计上报
 */
public class StatsEventDispatcher {

    private static class Holder {
        private static final StatsEventDispatcher INSTANCE = new StatsEventDispatcher();
    }

    public static StatsEventDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    public void dispatch(JSONObject properties) {
        if (AdCoreConfig.getApplication() != null) {
            StatisticsManager.getInstance(AdCoreConfig.getApplication()).doStatistics(SceneStringResolver.resolve(""), properties);
        }
    }
}
