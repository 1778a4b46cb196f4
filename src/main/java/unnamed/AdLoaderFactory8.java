/*
 * Picks the concrete ad loader for one ad position. When the ad source's type matches one decoded
 * identifier, the position's ad type number picks one of thirteen loader classes. Each loader is
 * built from the same six arguments, passed through unchanged. Any other source type, or an ad
 * type outside 2 to 14, yields null, so callers must handle getting no loader.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.adloaders.BaiduLoader12;
import com.xm.ark.baiducore.adloaders.BaiduLoader13;
import com.xm.ark.baiducore.adloaders.BaiduLoader2;
import com.xm.ark.baiducore.adloaders.BaiduLoader3;
import com.xm.ark.baiducore.adloaders.BaiduLoader5;
import com.xm.ark.baiducore.adloaders.BaiduLoader8;
import com.xm.ark.baiducore.adloaders.BaiduType10Loader;
import com.xm.ark.baiducore.adloaders.BaiduType11Loader;
import com.xm.ark.baiducore.adloaders.BaiduType14Loader;
import com.xm.ark.baiducore.adloaders.BaiduType2Loader;
import com.xm.ark.baiducore.adloaders.BaiduType6Loader;
import com.xm.ark.baiducore.adloaders.BaiduType7Loader;
import com.xm.ark.baiducore.adloaders.BaiduType9Loader;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 百度 广告加载器工厂
 */
public class AdLoaderFactory8 {

    /**
     * Static and stateless: every argument goes straight to the chosen loader's constructor, so no
     * factory instance is needed.
     */
    public static AdLoader createLoader(Context context,
                                        AdSource dspSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String positionId) {

        // A null source is mapped to a non-null string so the equals call below cannot throw.
        String sourceId = dspSource != null ? dspSource.getSourceType() : "";
        // A null config item gives -1, which matches no case and falls through to the default
        // null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Only a source whose type equals the decoded identifier is handled here; any other type
        // skips the switch entirely.
        if (sourceId.equals(StringDecryptor.decode(""))) {
            switch (adType) {
                case 2:
                    return new BaiduType2Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 3:
                    return new BaiduLoader3(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                // The mapping does not follow the class-name numbers: type 4 builds BaiduLoader8
                // and type 8 builds BaiduLoader2, so check the table before adding or moving a
                // case.
                case 4:
                    return new BaiduLoader8(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 5:
                    return new BaiduLoader5(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 6:
                    return new BaiduType6Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 7:
                    return new BaiduType7Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 8:
                    return new BaiduLoader2(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 9:
                    return new BaiduType9Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 10:
                    return new BaiduType10Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 11:
                    return new BaiduType11Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 12:
                    return new BaiduLoader12(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 13:
                    return new BaiduLoader13(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                case 14:
                    return new BaiduType14Loader(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
                // Unlisted types, such as 0, 1, negatives or anything above 14, get null rather
                // than a fallback loader.
                default:
                    return null;

            }
        }
        // Reached only when the source type does not match, since every branch of the switch
        // returns.
        return null;
    }
}
