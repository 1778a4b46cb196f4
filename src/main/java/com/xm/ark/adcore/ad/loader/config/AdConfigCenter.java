/*
 * Holds process-wide ad settings in three concurrent maps behind a lazily created singleton:
 * product ids to ad position ids, ad position ids to request types, and position types to
 * wait-time configs. A lookup that misses falls back to null, a resolved default text or a fresh
 * default config.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告全局配置: 产品广告id 到广告位的映射, 广告位的请求类型, 广告位类型的等待时间
 */
public class AdConfigCenter {

    private final Map<String, String> productAdPosIds = new ConcurrentHashMap<>();
    private final Map<String, String> requestTypes = new ConcurrentHashMap<>();
    private final Map<Integer, PositionTypeConfig> positionTypeConfigs = new ConcurrentHashMap<>();

    private static class Holder {
        private static final AdConfigCenter INSTANCE = new AdConfigCenter();
    }

    /**
     * The nested Holder class loads on the first call, so the single instance is created lazily
     * and once, with the class loader's thread safety.
     */
    public static AdConfigCenter getInstance() {
        return Holder.INSTANCE;
    }

    public boolean isProductId(String id) {
        // The null check matters because ConcurrentHashMap throws NullPointerException on a null
        // key.
        return id != null && productAdPosIds.containsKey(id);
    }

    public String getAdPosId(String productId) {
        return productAdPosIds.get(productId);
    }

    public String getRequestType(String adPosId) {
        // Same guard as in isProductId, since the concurrent map rejects null keys.
        String type = adPosId == null ? null : requestTypes.get(adPosId);
        return type != null ? type : SceneStringResolver.resolve("");
    }

    public PositionTypeConfig getPositionTypeConfig(int positionType) {
        PositionTypeConfig config = positionTypeConfigs.get(positionType);
        // A miss returns a new default object each time, so changes to it are not stored in the
        // map.
        return config != null ? config : new PositionTypeConfig();
    }

    public static class PositionTypeConfig {
        /**
         * 分层的最佳等待时间 (毫秒)
         */
        public int bestWaiting = 5000;
    }
}
