/*
 * Contract for ad loaders kept under string keys, with methods to peek, take, add, test, remove
 * one loader or clear a key.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 按缓存键存取广告加载器
 */
interface AdCacheApi {

    AdLoader peekLoaderOverride(String key);

    AdLoader takeLoader(String key);

    void addLoader(String key, AdLoader loader);

    boolean hasCache(String key);

    void removeLoader(String key, AdLoader loader);

    void clearCache(String key);
}
