/*
 * Turns a position config into a chain of loading groups. Runs in which no loader could be made
 * are dropped, and levels count only the groups kept. With a bid group the chain is wrapped in a
 * StratifyGroupLoader. Otherwise the first priority group is returned, or null when none was
 * built.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.OperationManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按广告位配置组装分层加载链: 竞价配置为第一组, 其后按优先级 (priorityS) 分组, 组内按配置顺序
 */
public class AdLoaderFactory {

    /**
     * Shared by all calls and keyed by platform type; entries are never removed.
     */
    private static final Map<String, AdSource> SOURCES = new ConcurrentHashMap<>();

    /**
     * Filled field by field by the caller before create, which reads context, adWorker,
     * positionConfig, request, requestCostTime and sessionId.
     */
    public static class LoadParams {
        public String sessionId;
        public boolean cacheOrHighEcpm;
        public Context context;
        public AdWorker adWorker;
        public PositionConfigBean positionConfig;
        public SceneAdRequest request;
        public long requestCostTime;
    }

    /**
     * 同一种广告源只创建一个实例, 初始化状态随之保留
     */
    public static AdSource getSource(String sourceType) {
        // An empty type returns null. A type that cannot be created is not cached, so it is tried
        // again on the next call.
        if (TextUtils.isEmpty(sourceType)) {
            return null;
        }
        AdSource source = SOURCES.get(sourceType);
        if (source == null) {
            source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
            if (source != null) {
                SOURCES.put(sourceType, source);
            }
        }
        return source;
    }

    /**
     * 单个广告源的加载器
     */
    public static AdLoader create(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                  IAdListener listener, AdWorkerParams params, String sceneAdId) {
        return AdComponentLoaderFactory.createLoader(context, source, item, listener, params, sceneAdId);
    }

    public static AdLoaderStratifyGroup create(LoadParams loadParams) {
        PositionConfigBean bean = loadParams.positionConfig;
        AdWorker worker = loadParams.adWorker;
        LoaderGroupParams groupParams = new LoaderGroupParams();
        groupParams.setAdWorker(worker);
        groupParams.setAdPosId(worker.getAdPosId());
        // The worker's listener must be an OperationManager; any other type makes this cast throw.
        groupParams.setListener((OperationManager) worker.getAdListener());
        groupParams.setContext(loadParams.context);
        groupParams.setParams(worker.getParams());
        groupParams.setStgId(bean.getStgId());
        groupParams.setAdPositionType(bean.getAdPositionType());
        groupParams.setSessionId(loadParams.sessionId);

        // The bid list becomes level 0 across its whole length, with Integer.MAX_VALUE clipped to
        // the list size in buildGroup. When this group exists, priority groups start at level 1.
        AdLoaderStratifyGroup bidGroup = buildGroup(groupParams, loadParams, bean.getBidConfigs(), 0, 0, Integer.MAX_VALUE);
        int level = bidGroup != null ? 1 : 0;
        AdLoaderStratifyGroup head = null;
        AdLoaderStratifyGroup tail = null;
        List<PositionConfigBean.PositionConfigItem> items = bean.getAdConfig();
        int index = 0;
        while (items != null && index < items.size()) {
            int priority = items.get(index).getPriorityS();
            int end = index;
            // Only adjacent items are grouped, so the list should already be ordered by priorityS.
            // Priorities 1,1,2,1 give three groups: items [0,2), [2,3) and [3,4).
            while (end < items.size() && items.get(end).getPriorityS() == priority) {
                end++;
            }
            AdLoaderStratifyGroup group = buildGroup(groupParams, loadParams, items, level, index, end);
            index = end;
            // A skipped run uses no level, so levels stay consecutive. With a bid group and runs
            // A, B (no loaders) and C, A gets 1 and C gets 2.
            if (group == null) {
                continue;
            }
            level++;
            if (tail == null) {
                head = group;
            } else {
                tail.setNextGroup(group);
            }
            tail = group;
        }
        if (bidGroup == null) {
            return head;
        }
        bidGroup.setNextGroup(head);
        return new StratifyGroupLoader(groupParams, bidGroup);
    }

    /**
     * Makes loaders for items from "from" up to min(to, size), skipping and logging each item the
     * component factory returns null for. The group is created only on the first usable loader, so
     * the result is null when items is null or no loader was made.
     */
    private static AdLoaderStratifyGroup buildGroup(LoaderGroupParams groupParams, LoadParams loadParams,
                                                    List<PositionConfigBean.PositionConfigItem> items,
                                                    int level, int from, int to) {
        if (items == null) {
            return null;
        }
        AdLoaderStratifyGroup group = null;
        for (int i = from; i < Math.min(to, items.size()); i++) {
            PositionConfigBean.PositionConfigItem item = items.get(i);
            AdSource source = getSource(item.getAdPlatform());
            AdLoader loader = AdComponentLoaderFactory.createLoader(loadParams.context, source, item,
                    groupParams.getListener(), groupParams.getParams(), groupParams.getAdPosId());
            if (loader == null) {
                LogUtils.logw(null, SceneStringResolver.resolve("") + item.getAdPlatform() + SceneStringResolver.resolve("") + item.getAdId());
                continue;
            }
            loader.setSceneAdRequest(loadParams.request);
            loader.setRequestConfigTimeCost(loadParams.requestCostTime);
            if (group == null) {
                group = new AdLoaderStratifyGroup(groupParams, level);
            }
            group.addLoader(loader);
        }
        return group;
    }
}
