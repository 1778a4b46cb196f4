/*
 * Synchronized in-memory cache of ad statistics keyed by session id and capped at 50 entries;
 * upload only stores, nothing is sent anywhere.
 */
package unnamed;

import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已展示广告的统计数据, 按广告源会话id保存, 供发奖励等后续请求带上广告信息
 */
public class AdShowStatsUploader {

    private static final int MAX_SIZE = 50;

    /**
     * Access order together with removeEldestEntry makes an LRU: reading or writing an id
     * refreshes it, and adding a 51st entry evicts the least recently used one.
     */
    private final Map<String, StatisticsAdBean> shown = new LinkedHashMap<String, StatisticsAdBean>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            return size() > MAX_SIZE;
        }
    };

    private static class Holder {
        private static final AdShowStatsUploader INSTANCE = new AdShowStatsUploader();
    }

    public static AdShowStatsUploader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null session ids or beans are ignored.
     */
    public synchronized void upload(String sessionId, StatisticsAdBean bean) {
        if (sessionId != null && bean != null) {
            shown.put(sessionId, bean);
        }
    }

    public synchronized StatisticsAdBean getStatisticsAdBean(String sessionId) {
        return sessionId == null ? null : shown.get(sessionId);
    }
}
