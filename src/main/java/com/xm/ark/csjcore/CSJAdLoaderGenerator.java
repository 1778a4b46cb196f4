/*
 * Builds an ad loader only for ad sources of its own type and hands the actual construction to
 * CsjAdLoaderFactory. Each outcome is logged under a tag that embeds the preload id. It returns
 * null when the source type does not match or when the factory produces nothing, so callers must
 * null-check the result.
 */
package com.xm.ark.csjcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.CsjAdLoaderFactory;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = SceneStringResolver.resolve("");

    @Override
    public AdLoader createLoader(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfig,
                                 IAdListener adListener,
                                 AdWorkerParams workerParams,
                                 String preloadId) {
        // A null source becomes an empty type and a null position config becomes -1. This keeps
        // the logging and the comparison below from throwing.
        String sourceType = adSource == null ? "" : adSource.getSourceType();
        int adType = positionConfig == null ? -1 : positionConfig.getAdType();
        String tag = SceneStringResolver.resolve("") + preloadId + SceneStringResolver.resolve("");
        LogUtils.logi(tag, SceneStringResolver.resolve("") + sourceType + SceneStringResolver.resolve("") + adType);
        // The comparison ignores case. On a mismatch the method logs an error and returns null
        // without calling the factory.
        if (!sourceType.equalsIgnoreCase(SceneStringResolver.resolve(""))) {
            LogUtils.loge(tag,
                    SceneStringResolver.resolve("") + sourceType + SceneStringResolver.resolve(""));
            return null;
        }
        AdLoader adLoader = CsjAdLoaderFactory
                .create(context, adSource, positionConfig, adListener, workerParams, preloadId);
        // A null from the factory is logged as a warning that includes adType, and the null is
        // still returned to the caller.
        if (adLoader != null) {
            LogUtils.logi(tag, SceneStringResolver.resolve("") + adLoader.getClass().getSimpleName());
        } else {
            LogUtils.logw(tag,
                    SceneStringResolver.resolve("") + adType + SceneStringResolver.resolve(""));
        }
        return adLoader;
    }
}
