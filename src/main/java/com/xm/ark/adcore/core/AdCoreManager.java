/*
 * Holds one shared instance that carries SceneAdParams and hands out ad sources from
 * AdLoaderFactory. getInstance fills params from AdCoreConfig only while they are null.
 * get(params) overwrites them for every later caller.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;

/**
 * 广告 SDK 的参数与广告源
 */
public final class AdCoreManager {

    private static final AdCoreManager sInstance = new AdCoreManager();

    private SceneAdParams params;

    private AdCoreManager() {
    }

    public static AdCoreManager getInstance() {
        if (sInstance.params == null) {
            sInstance.params = AdCoreConfig.getParams();
        }
        return sInstance;
    }

    public static AdCoreManager get(SceneAdParams params) {
        sInstance.params = params;
        return sInstance;
    }

    public SceneAdParams getParams() {
        return params;
    }

    public AdSource getAdSource(String sourceType) {
        return AdLoaderFactory.getSource(sourceType);
    }

    /**
     * getSource is a plain alias of getAdSource.
     */
    public AdSource getSource(String sourceType) {
        return getAdSource(sourceType);
    }
}
