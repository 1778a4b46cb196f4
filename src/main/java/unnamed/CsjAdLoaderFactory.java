/*
 * Picks the TTAdSdk loader subclass for a position's ad type. The result can be null, so callers
 * must handle an unsupported type.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 广告加载器工厂
 */
public class CsjAdLoaderFactory {

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // A null config item maps to -1, which falls to default and returns null just like an
        // unknown type.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Types 6 and 7 have no case and also return null. For example, adType 4 builds a
        // BannerExpressAd.
        switch (adType) {
            case 1:
                return new SplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 2:
                return new RewardVideoAdSource(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 3:
                return new ToutiaoInteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 4:
                return new BannerExpressAd(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 5:
                return new FullScreenVideoAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 8:
                return new FullVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            case 9:
                return new ExpressAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
            default:
                // Nothing is logged for an unsupported type, so a null from here is silent.
                return null;
        }
    }
}
