// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.banner;

import com.meishu.sdk.core.loader.AdPlatformError;

public interface BannerAdListener {
    void onAdLoaded(IBannerAd ad);

    void onAdReady(IBannerAd ad);

    void onAdRenderFail(String msg, int code);

    void onAdExposure();

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdClosed();
}
