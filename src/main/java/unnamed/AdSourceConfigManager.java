/*
 * Holds one process-wide map of ad source ID configurations keyed by a trace key, filled from
 * SourceConfigLoader.load(). init or initDefault must run before getInstance, which throws
 * IllegalStateException until an instance exists. reset empties the current map and then loads it
 * again.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 广告源配置管理器
 * <p>
 */

public class AdSourceConfigManager {

    public static final String TAG = StringDecryptor.decode("");

    private Map<String, AdSourceIDConfig> configMap;
    private static AdSourceConfigManager instance;

    private AdSourceConfigManager() {
        configMap = new HashMap<>();
    }

    /**
     * 获取配置管理器单例对象
     *
     * @return AdSourceConfigManager
     */
    public static AdSourceConfigManager getInstance() {
        // getInstance never creates the instance; only init does.
        if (instance == null) {
            throw new IllegalStateException(StringDecryptor.decode(""));
        }
        return instance;
    }

    @Deprecated
    public static void init(Context context) {
        if (instance == null) {
            instance = new AdSourceConfigManager();
        }
        // Every init call replaces the whole map with a fresh load, even when the instance already
        // exists.
        instance.configMap = SourceConfigLoader.load();
        LogUtils.logd(TAG, StringDecryptor.decode("") + instance.configMap.toString());
    }

    public static void initDefault() {
        init(null);
    }

    public static void reset() {
        if (instance != null) {
            // getAllConfigs hands out this same map object, so any caller still holding it sees it
            // emptied here.
            instance.configMap.clear();
        }
        initDefault();
    }


    public AdSourceIDConfig getConfig(String traceKey) {
        if (configMap == null) return null;
        // A missing key gives null, just as a null map does.
        if (!configMap.containsKey(traceKey)) {
            return null;
        }
        return configMap.get(traceKey);
    }

    public Map<String, AdSourceIDConfig> getAllConfigs(){
        // When a map exists, the live map is returned rather than a copy, so changes made by
        // callers reach the manager.
        return configMap==null ? new HashMap<String, AdSourceIDConfig>() : configMap;
    }

}
