// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.interstitial;

import java.util.Map;

public class WindInterstitialAdRequest {

    final String placementId;

    public WindInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
}
