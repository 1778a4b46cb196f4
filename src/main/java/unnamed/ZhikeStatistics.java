/*
 * A process-wide reporter that sends one tracked event per call to the statistics manager. Each
 * event carries the ad id, type and source under fixed hidden keys, plus any extras the caller
 * passes.
 */
package unnamed;

import android.content.Context;

import com.obraren.step_obraren.StringDecryptor;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 智客广告事件上报
 */
public class ZhikeStatistics {

    /**
     * `volatile` together with the double check in `getInstance` lets other threads see a fully
     * built instance. Only the first caller's context is used.
     */
    private static volatile ZhikeStatistics instance;
    private final Context appContext;

    private ZhikeStatistics(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        appContext = context.getApplicationContext();
    }

    public static ZhikeStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeStatistics.class) {
                if (instance == null) {
                    instance = new ZhikeStatistics(context);
                }
            }
        }
        return instance;
    }

    public void report(String adId, int adType, String adSource, Map<String, Object> extras) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecryptor.decode(""), adId);
        properties.put(StringDecryptor.decode(""), adType);
        properties.put(StringDecryptor.decode(""), adSource);
        // Extras are merged after the fixed keys, so an extra with the same key replaces the ad
        // field.
        if (extras != null) {
            properties.putAll(extras);
        }
        StatisticsManager.getInstance(appContext).trackEvent(StringDecryptor.decode(""), properties);
    }
}
