/*
 * Builds an ad loader for one position, but only when the given source's type matches one expected
 * type. Construction goes to AdLoaderFactory6, and each outcome is logged under a tag made from
 * the position id. A null source or config item does not throw, because both get fallback values
 * first.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.AdLoaderFactory6;

/**
 * Description：生成广点通对应的兔广告
 */
public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * 返回广点通对应的加载器
     */
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        // A null source becomes an empty type, so the equalsIgnoreCase check below is never called
        // on null.
        String sourceType = source != null ? source.getSourceType() : "";
        // -1 stands for a missing config item; here it only appears in log text.
        int adType = item != null ? item.getAdType() : -1;
        String postTag = SceneStringResolver.resolve("") + positionId + SceneStringResolver.resolve("");
        LogUtils.logi(postTag, SceneStringResolver.resolve("") + sourceType
                + SceneStringResolver.resolve("") + adType);

        // The comparison ignores case. A non-matching type is logged as an error and gets null, so
        // callers must expect a null loader.
        if (!sourceType.equalsIgnoreCase(SceneStringResolver.resolve(""))) {
            LogUtils.loge(postTag, SceneStringResolver.resolve("") + sourceType + SceneStringResolver.resolve(""));
            return null;
        }
        // The factory picks the loader. A null result is only logged as a warning and is returned
        // unchanged.
        AdLoader adLoader = AdLoaderFactory6.createLoader(context, source, item, listener, adWorkerParams, positionId);
        if (adLoader != null) {
            LogUtils.logi(postTag, SceneStringResolver.resolve("") + adLoader.getClass().getSimpleName());
        } else {
            LogUtils.logw(postTag, SceneStringResolver.resolve("") + adType + SceneStringResolver.resolve(""));
        }
        return adLoader;
    }
}
