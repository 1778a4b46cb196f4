/*
 * Reward video ad that extends QiyiRewardVideoAd. It passes the context, ad source, position
 * config item, listener, worker params and scene ad id through unchanged and adds no behavior of
 * its own.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 爱奇艺激励广告
 */
public class RewardAdLoader extends QiyiRewardVideoAd {

    public RewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }
}
