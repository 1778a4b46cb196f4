/*
 * Each group holds its loaders as a linked chain plus a link to the next group. load starts the
 * head loader, and each loader reports back through onLoaderFinished or onLoaderSucceed. Those
 * either start the next loader, record the winner and notify the listener, or hand off through
 * onGroupFailed. loadFinished makes the first success or failure final. Show and readiness queries
 * search this group first, then the later groups.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.config.AdConfigCenter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 分层加载组: 同一优先级的广告源依次加载, 本组全部失败后交给下一组
 */
public class AdLoaderStratifyGroup {

    String logTag;
    String groupName;

    protected final AdWorker adWorker;
    protected final IAdListener2 listener;
    protected final String sessionId;
    private final int groupLevel;

    private AdLoader headLoader;
    private AdLoader tailLoader;
    private AdLoaderStratifyGroup nextGroup;
    private AdLoader succeedLoader;
    private boolean loadFinished;
    /**
     * Largest bestWaiting among the added loaders; stays 0 until a loader with a positive wait is
     * added.
     */
    private int timeout;

    public AdLoaderStratifyGroup(LoaderGroupParams params, int groupLevel) {
        this.adWorker = params.getAdWorker();
        this.listener = params.getListener();
        this.sessionId = params.getSessionId();
        this.groupLevel = groupLevel;
        this.logTag = adWorker != null ? adWorker.getLogTag() : SceneStringResolver.resolve("") + params.getAdPosId();
        this.groupName = SceneStringResolver.resolve("") + groupLevel;
    }

    /**
     * 加入本组的广告源, 按加入顺序加载
     */
    public void addLoader(AdLoader loader) {
        // Appending keeps config order and links both ways, so each loader can reach its
        // neighbours.
        if (tailLoader == null) {
            headLoader = loader;
        } else {
            tailLoader.setNextLoader(loader);
            loader.setPreLoader(tailLoader);
        }
        tailLoader = loader;
        loader.setSessionId(sessionId);
        loader.setParentAdLoaderStratifyGroup(this);
        if (adWorker != null) {
            loader.setTargetWorker(adWorker, sessionId);
        }
        // Loaders waiting 3000 and 5000 leave 5000; the larger value is cast to int.
        timeout = (int) Math.max(timeout, loader.bestWaiting);
    }

    public AdLoader getHeadLoader() {
        return headLoader;
    }

    public void setNextGroup(AdLoaderStratifyGroup nextGroup) {
        this.nextGroup = nextGroup;
    }

    public AdLoaderStratifyGroup getNextGroup() {
        return nextGroup;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public void load() {
        LogUtils.logi(logTag, groupName + SceneStringResolver.resolve(""));
        if (headLoader == null) {
            onGroupFailed();
            return;
        }
        startLoader(headLoader);
    }

    private void startLoader(AdLoader loader) {
        if (adWorker != null) {
            adWorker.incrementSuccessCount(sessionId);
        }
        // A loader that already holds an ad counts as a success at once, without a new request.
        // Either way, the worker's count is bumped for every loader started.
        if (loader.loadSucceed) {
            onLoaderSucceed(loader);
        } else {
            loader.load();
        }
    }

    /**
     * 广告源加载失败或超时, 轮到下一个
     */
    public void onLoaderFinished(AdLoader loader) {
        // Once the group has succeeded or failed, reports from loaders still running are dropped.
        if (loadFinished) {
            return;
        }
        AdLoader next = loader.getNextLoader();
        if (next != null) {
            startLoader(next);
        } else {
            onGroupFailed();
        }
    }

    public void onLoaderSucceed(AdLoader loader) {
        if (loadFinished) {
            return;
        }
        // Set before anything else, so a second success, even one triggered from inside the
        // listener, is ignored.
        loadFinished = true;
        succeedLoader = loader;
        LogUtils.logi(logTag, groupName + SceneStringResolver.resolve("") + loader.getPositionId());
        if (adWorker != null) {
            adWorker.incrementRequestCount(sessionId);
            adWorker.fillStatisticsFrom(sessionId, loader);
            if (adWorker.isPushCache()) {
                // 补充缓存的请求: 加载到的广告随统计一起放入缓存
                adWorker.cacheLoader(sessionId, loader);
            }
            adWorker.reportStatistics(sessionId);
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void onGroupFailed() {
        // Set even when handing off, so this group's loaders can no longer report. Only the last
        // group logs, reports statistics and calls onAdFailed, so the listener sees one failure
        // for the whole chain.
        loadFinished = true;
        if (nextGroup != null) {
            nextGroup.load();
            return;
        }
        LogUtils.loge(logTag, groupName + SceneStringResolver.resolve(""));
        if (adWorker != null) {
            adWorker.reportStatistics(sessionId);
        }
        if (listener != null) {
            listener.onAdFailed(SceneStringResolver.resolve("") + (adWorker != null ? adWorker.getAdPosId() : ""));
        }
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    @Nullable
    public AdLoader getSucceedLoader() {
        if (succeedLoader != null) {
            return succeedLoader;
        }
        // Earlier groups that failed have no winner, so asking the first group finds a success in
        // any later one.
        return nextGroup != null ? nextGroup.getSucceedLoader() : null;
    }

    public boolean isReady() {
        AdLoader loader = getSucceedLoader();
        // Ready only while a winner exists and its isHasTransferShow flag is false.
        return loader != null && !loader.isHasTransferShow();
    }

    /**
     * 超时时间: 本组广告源最长的等待时间, 都没配置时用广告位类型的等待时间
     */
    public int getTimeout() {
        if (timeout > 0) {
            return timeout;
        }
        // With no configured wait, the head loader's position type picks the default; an empty
        // group uses type 0.
        int positionType = headLoader != null ? headLoader.getPositionType() : 0;
        return AdConfigCenter.getInstance().getPositionTypeConfig(positionType).bestWaiting;
    }

    public void show(Activity activity, int index) {
        AdLoader loader = getSucceedLoader();
        if (loader != null) {
            loader.show(activity, index);
        } else {
            // With no winner, the code is SCENEAD_AD_SHOW_IS_LOADING while this group's flag is
            // clear, and FAILED_DEFAULT once it is set.
            showFailed(isLoadFinished() ? AdLoader.FAILED_DEFAULT : AdLoader.SCENEAD_AD_SHOW_IS_LOADING);
        }
    }

    /**
     * 当前的广告已展示过, 找本组及后面各组中下一个已加载、未展示的广告
     */
    public void showNext(Activity activity, int adStyle) {
        // Walks every loader in config order across this and later groups, and shows the first one
        // that has loaded and is not yet flagged as shown.
        for (AdLoaderStratifyGroup group = this; group != null; group = group.nextGroup) {
            for (AdLoader loader = group.headLoader; loader != null; loader = loader.getNextLoader()) {
                if (loader.loadSucceed && !loader.isHasTransferShow()) {
                    loader.show(activity, adStyle);
                    return;
                }
            }
        }
        showFailed(AdLoader.FAILED_AD_HAS_SHOW);
    }

    private void showFailed(int code) {
        if (listener != null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(code);
            errorInfo.setMessage(SceneStringResolver.resolve(""));
            listener.onAdShowFailed(errorInfo);
        }
    }

    public void destroy() {
        // Only each group's head loader is destroyed here; the groups are walked by recursion down
        // the chain.
        if (headLoader != null) {
            headLoader.destroy();
        }
        if (nextGroup != null) {
            nextGroup.destroy();
        }
    }
}
