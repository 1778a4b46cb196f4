/*
 * Receives the data of a loaded interactive ad.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告的加载回调
 */
public interface HdAdCallback {

    void onAdLoaded(HdAdData data);
}
