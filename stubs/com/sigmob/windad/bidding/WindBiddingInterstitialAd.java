// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.bidding;

import android.app.Activity;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

public class WindBiddingInterstitialAd extends WindInterstitialAd {

    public WindBiddingInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        super(activity, request);
    }

    public void loadAd(String bidToken) {
        loadAd();
    }
}
