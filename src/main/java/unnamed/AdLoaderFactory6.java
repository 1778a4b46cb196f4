/*
 * Picks a concrete AdLoader for an ad source and a position's ad type, and passes every argument
 * straight to the chosen loader's constructor. A loader is built only when the source type equals
 * one encoded string and the ad type is one of the eleven listed codes. Every other combination
 * returns null, including a null source or a null position item, so callers must handle a null
 * result.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.gdtcore.adloaders.GdtLoader11;
import com.xm.ark.gdtcore.adloaders.GdtLoader7;
import com.xm.ark.gdtcore.adloaders.u1300;
import com.xm.ark.gdtcore.adloaders.u1e55;
import com.xm.ark.gdtcore.adloaders.u1f83;
import com.xm.ark.gdtcore.adloaders.u2c51;
import com.xm.ark.gdtcore.adloaders.u3f2;
import com.xm.ark.gdtcore.adloaders.u471;
import com.xm.ark.gdtcore.adloaders.u4e0;
import com.xm.ark.gdtcore.adloaders.u56c;
import com.xm.ark.gdtcore.adloaders.u95a;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 广告loader生成工厂
 *
 */

public class AdLoaderFactory6 {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean
            .PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {

        // A null source becomes an empty type, so the comparison below fails instead of throwing.
        String sourceType = (source != null) ? source.getSourceType() : "";
        // -1 matches no case, so a missing position item falls through to the null return.
        int adType = (positionConfigItem != null) ? positionConfigItem.getAdType() : -1;

        // Only this one source type has loaders here; any other type skips the switch and returns
        // null.
        if (sourceType.equals(StringDecryptor.decode("f3Rs"))) {
            // Case order does not matter, since each code maps to exactly one loader class. For
            // example, adType 22 builds u3f2, while adType 5 hits default.
            switch (adType) {
                case 6:
                    return new u95a(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 7:
                    return new GdtLoader7(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 8:
                    return new u1300(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 9:
                    return new u56c(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 10:
                    return new u471(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 11:
                    return new GdtLoader11(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 3:
                    return new u2c51(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 22:
                    return new u3f2(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 23:
                    return new u4e0(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 12:
                    return new u1f83(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                case 13:
                    return new u1e55(context, source, positionConfigItem,
                            adListener, adWorkerParams, positionId);
                // Unlisted ad types break out of the switch and share the null return below.
                default:
                    break;
            }
        }

        return null;
    }

}
