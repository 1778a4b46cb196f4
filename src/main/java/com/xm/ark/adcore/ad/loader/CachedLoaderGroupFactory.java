/*
 * Builds a level-0 group of one loader derived from a cached one for the current worker and
 * session; clearing its next link stops the group from running on into the old chain.
 */
package com.xm.ark.adcore.ad.loader;

/**
 * 用一个已缓存的广告源组装只含它的加载组
 */
public class CachedLoaderGroupFactory {

    public static AdLoaderStratifyGroup create(LoaderGroupParams params, AdLoader loader) {
        AdLoader entity = loader.toEntity(params.getContext(), params.getAdWorker(), params.getParams(),
                params.getSessionId(), params.getListener());
        entity.setNextLoader(null);
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(params, 0);
        group.addLoader(entity);
        return group;
    }
}
