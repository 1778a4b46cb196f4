/*
 * Refill requests run on a copy of the group's worker. A set with weak keys remembers groups being
 * refilled, so another processGroup for the same group does nothing until release is called or the
 * group is collected. dispatchShowCache refills only when the position config asks for automatic
 * refill and no loader is cached under the effective position id.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.AdCacheManager;
import unnamed.PositionConfigLookup;

/**
 * 缓存被取走后的补充: 重新走一遍分组加载, 把结果放回缓存
 */
public class StratifyGroupManager {

    private final Set<AdLoaderStratifyGroup> processing = Collections.newSetFromMap(new WeakHashMap<>());

    private static class Holder {
        private static final StratifyGroupManager INSTANCE = new StratifyGroupManager();
    }

    public static StratifyGroupManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 用分组所属的广告位再请求一次, 结果进缓存
     *
     * @param highPriority 已有缓存时不再请求
     */
    public void processGroup(AdLoaderStratifyGroup group, boolean highPriority) {
        // add both checks for the group and claims it in one step; a null group or worker returns
        // at once.
        if (group == null || group.adWorker == null || !processing.add(group)) {
            return;
        }
        LogUtils.logi(group.logTag, group.groupName + SceneStringResolver.resolve(""));
        AdWorker worker = AdWorker.copyWorker(group.adWorker);
        if (highPriority) {
            worker.loadPushCacheSafe();
        } else {
            worker.reloadCache();
        }
    }

    public void release(AdLoaderStratifyGroup group) {
        if (group != null) {
            processing.remove(group);
        }
    }

    /**
     * 展示了缓存的广告后, 配置要求缓存空了自动补充时补充
     */
    public void dispatchShowCache(AdWorker worker) {
        PositionConfigBean config = PositionConfigLookup.findConfig(worker.getAdPosId());
        if (config == null || !config.isCacheEmptyAutoPush()) {
            return;
        }
        // The config is looked up by the position id, but the cache is checked by the effective
        // position id.
        if (AdCacheManager.getNormalCache().peekLoader(worker.getEffectiveAdPosId()) == null) {
            AdWorker.copyWorker(worker).reloadCache();
        }
    }
}
