/*
 * Wraps the bid group as the chain's entry: load, timeout, success lookup, show, showNext and
 * destroy all delegate to it, and it walks the later groups itself. The wrapper takes the head
 * group's level, and its own loader list stays empty. isReady works through the delegated
 * getSucceedLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 竞价分层加载: 竞价组在前, 其后是各优先级分组
 */
public class StratifyGroupLoader extends AdLoaderStratifyGroup {

    private final AdLoaderStratifyGroup headGroup;

    public StratifyGroupLoader(LoaderGroupParams params, AdLoaderStratifyGroup headGroup) {
        super(params, headGroup.getGroupLevel());
        this.headGroup = headGroup;
    }

    public AdLoaderStratifyGroup getHeadGroup() {
        return headGroup;
    }

    /**
     * S2S 竞价拿到价格
     */
    public void onS2sPriceSuccess(AdLoader loader) {
        // Only logs the loader's position id and eCPM; no group state changes.
        LogUtils.logi(logTag, SceneStringResolver.resolve("") + loader.getPositionId() + SceneStringResolver.resolve("") + loader.getEcpm());
    }

    @Override
    public AdLoaderStratifyGroup getNextGroup() {
        // The bid group's successor, that is, the first priority group.
        return headGroup.getNextGroup();
    }

    @Override
    public void load() {
        headGroup.load();
    }

    @Override
    public boolean isLoadFinished() {
        return headGroup.isLoadFinished();
    }

    @Override
    public AdLoader getSucceedLoader() {
        return headGroup.getSucceedLoader();
    }

    @Override
    public int getTimeout() {
        return headGroup.getTimeout();
    }

    @Override
    public void show(Activity activity, int index) {
        headGroup.show(activity, index);
    }

    @Override
    public void showNext(Activity activity, int adStyle) {
        headGroup.showNext(activity, adStyle);
    }

    @Override
    public void destroy() {
        headGroup.destroy();
    }
}
