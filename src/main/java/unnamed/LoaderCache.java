package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 广告加载器缓存接口
 *
 */
interface LoaderCache {

    String TAG = StringDecryptor.decode("");

    /**
     * 获取广告加载器
     *
     * @param key 缓存键
     * @return 加载器
     */
    AdLoader getLoader(String key);

    /**
     * 更新加载器
     *
     * @param key    键
     * @param loader 加载器
     */
    void replaceLoader(String key, AdLoader loader);

    /**
     * 移除加载器
     *
     * @param key 键
     * @return 移除的加载器
     */
    AdLoader removeLoader(String key);

    /**
     * 清理缓存的加载器
     *
     * @param key 键
     */
    void clearLoader(String key);

    /**
     * 是否存在加载器
     *
     * @param key 键
     * @return ture 存在 false 不存在
     */
    boolean hasLoader(String key);

    /**
     * 放入广告加载器
     *
     * @param key    键
     * @param loader 加载器
     */
    void putLoader(String key, AdLoader loader);
}
