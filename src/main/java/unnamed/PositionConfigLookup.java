/*
 * Keeps ad-position configs in two tiers. The first is a process-wide concurrent map filled during
 * this run; the second is an MMKV store that holds each config as JSON and survives restarts.
 * putConfig writes both tiers. getPositionConfig reads the map first, falls back to the store, and
 * marks any bean restored from there as a local cache copy.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告位配置: 本次运行中服务器给的配置, 以及上次保存在本地的配置
 */
public class PositionConfigLookup {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why every read and write here
     * checks for null first.
     */
    private static final Map<String, PositionConfigBean> CONFIGS = new ConcurrentHashMap<>();

    private static MMKV store() {
        return MMKVUtils.mmkvWithID(SceneStringResolver.resolve("") + "position_config");
    }

    public static void putConfig(String adPosId, PositionConfigBean bean) {
        if (adPosId == null || bean == null) {
            return;
        }
        CONFIGS.put(adPosId, bean);
        store().putString(adPosId, JSON.toJSONString(bean));
    }

    /**
     * 本次运行中取到的配置
     */
    public static PositionConfigBean findConfig(String adPosId) {
        return adPosId == null ? null : CONFIGS.get(adPosId);
    }

    /**
     * 本次运行中取到的配置, 没有则用本地保存的配置
     */
    public static PositionConfigBean getPositionConfig(String adPosId) {
        PositionConfigBean bean = findConfig(adPosId);
        // A null id returns null at this point, because nothing is ever stored under a null key.
        if (bean != null || adPosId == null) {
            return bean;
        }
        String json = store().getString(adPosId, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // An empty or missing stored string has already returned null, so only non-empty JSON is
        // parsed here.
        bean = JSON.parseObject(json, PositionConfigBean.class);
        if (bean != null) {
            bean.setLocalCacheConfig(true);
        }
        return bean;
    }
}
