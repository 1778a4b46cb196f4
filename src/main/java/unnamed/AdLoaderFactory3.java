/*
 * Chooses an AdLoader for an ad source and a position config. The source type must equal the key
 * from StringDecryptor.decode, or the result is null. If it matches, the position's ad type 1 to 9
 * selects one loader class, and every loader gets the same six arguments. Any other ad type gives
 * null, so callers must check the result.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 广告加载工厂
 */
public class AdLoaderFactory3 {

    public static AdLoader createLoader(Context context,
                                        AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams adWorkerParams,
                                        String positionIdOrPlaceId) {
        // A null source becomes "" so the equals below cannot throw, and a null config becomes -1,
        // which no case matches.
        String source = adSource != null ? adSource.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // The source is checked first, so a mismatched source returns null whatever adType holds.
        if (!source.equals(StringDecryptor.decode(""))) {
            return null;
        }
        switch (adType) {
            case 1:
                return new AdLoaderType1(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 2:
                return new MintegralRewardVideoAd(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 3:
                return new AdLoaderType3(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 4:
                return new MintegralBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 5:
                return new AdLoaderType5(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 6:
                return new MbridgeNativeFeedAd(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 7:
                return new AdLoaderType7(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 8:
                return new AdLoaderType8(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
            case 9:
                return new AdLoaderType9(context, adSource, positionConfigItem, adListener, adWorkerParams, positionIdOrPlaceId);
        }

        // Reached for any ad type outside 1 to 9, including -1 from a null config.
        return null;
    }

}
