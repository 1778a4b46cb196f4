/*
 * Maps an ad source and a position config to a concrete AdLoader. Only one source type, compared
 * against a decoded constant, is handled, and within it the position's ad type selects the loader
 * class. Any other source type, or an ad type other than -1, 1, 2 or 5, leaves the result null, so
 * callers must check for null.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecryptor;

public class AdLoaderFactory5 {

    /**
     * 获取对应的广告加载类
     * @param context
     * @param adSource
     * @param positionItem
     * @param loadListener
     * @param params
     * @param stat
     * @return
     */
    public static AdLoader createAdLoader(Context context,
                                          AdSource adSource,
                                          PositionConfigBean.PositionConfigItem positionItem,
                                          IAdListener loadListener,
                                          AdWorkerParams params,
                                          String stat) {
        AdLoader adLoader = null;

        // Null inputs are turned into sentinel values, an empty source type and ad type -1, so the
        // comparisons below never dereference a missing source or position.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = positionItem != null ? positionItem.getAdType() : -1;

        if (sourceType.equals(StringDecryptor.decode(""))) {
            // -1 also stands for a null positionItem: for example, positionItem null gives adType
            // -1, which still selects this first loader kind when the source type matches.
            if (adType == -1) {
                adLoader = new QiyiRollSource(context, adSource, positionItem, loadListener, params, stat);
            } else if (adType == 5) {
                adLoader = new RewardAdLoader(context, adSource, positionItem, loadListener, params, stat);
            } else if (adType == 1) {
                adLoader = new IqiyiSplashAdWorker(context, adSource, positionItem, loadListener, params, stat);
            } else if (adType == 2) {
                adLoader = new QiyiRewardVideoAd(context, adSource, positionItem, loadListener, params, stat);
            }
        }

        return adLoader;
    }
}
