/*
 * Callbacks for an interactive ad's ready, click, close and failure events.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告回调
 */
public interface HudongAdListener {

    void onAdReady(HdAdData adData);

    void onAdClick();

    void onClose();

    void onFail(String msg);
}
