package com.xm.ark.adcore.core;

import com.xm.ark.adcore.ad.loader.AdLoaderFactory;
import com.xm.ark.adcore.ad.source.AdSource;

/**
 * 广告核心：按平台名取广告源
 */
public class AdCoreManager {

    private static final AdCoreManager INSTANCE = new AdCoreManager();

    public static AdCoreManager getInstance() {
        return INSTANCE;
    }

    public AdSource getAdSource(String sourceType) {
        return AdLoaderFactory.getSource(sourceType);
    }
}
