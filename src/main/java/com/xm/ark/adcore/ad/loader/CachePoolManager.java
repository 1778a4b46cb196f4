/*
 * Keeps a process-wide, thread-safe set of position-type keys awaiting preload, reached through a
 * lazily created singleton. add reports whether a key is new, so marking a key twice logs once.
 * remove clears the mark, so a later preload logs again.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 高价广告池: 记录各广告位类型待补充的池子, 池中广告被展示完后移除
 */
public class CachePoolManager {

    private final Set<String> pendingPools = ConcurrentHashMap.newKeySet();

    private static class Holder {
        private static final CachePoolManager INSTANCE = new CachePoolManager();
    }

    public static CachePoolManager getInstance() {
        return Holder.INSTANCE;
    }

    public void preloadPool(String positionTypeKey) {
        if (pendingPools.add(positionTypeKey)) {
            LogUtils.logi(null, SceneStringResolver.resolve("") + positionTypeKey);
        }
    }

    public void remove(String positionTypeKey) {
        pendingPools.remove(positionTypeKey);
    }
}
