// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdReady(List<RecyclerAdData> ads);

    void onAdError();

    void onAdClosed();

    void onAdPlatformError(AdPlatformError error);

    void onAdExposure();

    void onAdRenderFail(String msg, int code);
}
