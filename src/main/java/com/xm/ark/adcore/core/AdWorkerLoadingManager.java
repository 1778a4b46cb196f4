/*
 * Lets only one worker at a time load each vAdPosId. The first caller becomes the host, and later
 * callers attach their listener to the host instead of loading. removeWorker or onLoadTimeout
 * frees the slot.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 同一第三方广告位 (vAdPosId) 同时只让一个 AdWorker 去加载, 其余的挂在它上面收回调
 */
public class AdWorkerLoadingManager {

    private final Map<String, AdWorker> loadingWorkers = new ConcurrentHashMap<>();

    private static class Holder {
        private static final AdWorkerLoadingManager INSTANCE = new AdWorkerLoadingManager();
    }

    public static AdWorkerLoadingManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * @return true 已有别的 AdWorker 在加载该 vAdPosId, worker 已挂上; false worker 自己去加载
     */
    public synchronized boolean joinLoading(String vAdPosId, AdWorker worker) {
        AdWorker host = loadingWorkers.get(vAdPosId);
        // The host no longer counts if it is the caller itself, is finished, or has all its
        // loaders ready; in those cases the caller takes the slot below.
        if (host != null && host != worker && !host.isFinished() && !host.areAllLoadersReady()) {
            LogUtils.logd(worker.getLogTag(), SceneStringResolver.resolve("") + vAdPosId);
            host.addListener(worker.getAdListener());
            return true;
        }
        loadingWorkers.put(vAdPosId, worker);
        return false;
    }

    public boolean removeWorker(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        // Removes the entry only if it still maps to this worker, so a newer host for the same id
        // stays. A null id removes nothing.
        return vAdPosId != null && loadingWorkers.remove(vAdPosId, worker);
    }

    /**
     * 整体加载超时: 还没有加载成功的广告就回调失败
     */
    public void onLoadTimeout(AdWorker worker) {
        removeWorker(worker);
        // Fails the listener only when no loader is current.
        if (worker.getCurrentLoader() == null && worker.getAdListener() != null) {
            LogUtils.loge(worker.getLogTag(), SceneStringResolver.resolve("") + worker.getAdPosId());
            worker.getAdListener().onAdFailed(SceneStringResolver.resolve(""));
        }
    }
}
