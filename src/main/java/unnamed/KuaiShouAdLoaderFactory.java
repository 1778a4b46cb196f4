/*
 * Maps a position config's ad type to the matching Kuaishou loader and passes every other argument
 * through unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手 广告加载器工厂
 */
public class KuaiShouAdLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // Without a config, the type is -1, which reaches the default branch.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Type 2 builds KsFullScreenAdWorker, 3 builds KsInterstitialSource, 6 builds
        // KsFeedAdSource, 9 builds KuaishouDrawSource and 12 builds KsNativeAdWorker. Any other
        // type, for example 5, yields null, so callers must handle a null loader.
        switch (adType) {
            case 2:
                return new KsFullScreenAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 3:
                return new KsInterstitialSource(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 6:
                return new KsFeedAdSource(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 9:
                return new KuaishouDrawSource(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 12:
                return new KsNativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            default:
                return null;
        }
    }
}
