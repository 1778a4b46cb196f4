/*
 * Collects ad loaders under one cache key and tags each with a session id so it can be found again
 * by session and position. drain hands over the whole set and clears it. All list access is
 * synchronized on the holder.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次请求中加载成功但未被使用的广告源, 请求结束后整体放入缓存
 */
public class LoaderCacheHolder {

    private final String cacheKey;
    private final List<AdLoader> loaders = new ArrayList<>();

    LoaderCacheHolder(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public synchronized void putLoader(String sessionKey, AdLoader loader) {
        // Null or already-held loaders are ignored, so a loader's session id is set only the first
        // time it is added.
        if (loader != null && !loaders.contains(loader)) {
            loader.setSessionId(sessionKey);
            loaders.add(loader);
        }
    }

    /**
     * 按请求会话与广告源id找出暂存的广告源
     */
    public synchronized AdLoader findLoader(String sessionKey, String positionId) {
        for (AdLoader loader : loaders) {
            // Both keys must be non-null and must match, so a null sessionKey or positionId always
            // yields null.
            if (sessionKey != null && sessionKey.equals(loader.getSessionId())
                    && positionId != null && positionId.equals(loader.getPositionId())) {
                return loader;
            }
        }
        return null;
    }

    synchronized List<AdLoader> drain() {
        // Returns a copy and empties the list, so each loader is drained once.
        List<AdLoader> all = new ArrayList<>(loaders);
        loaders.clear();
        return all;
    }
}
