// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.bidding;

import android.content.Context;

import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

public class WindBiddingRewardedAd extends WindRewardedVideoAd {

    public WindBiddingRewardedAd(Context context, WindRewardAdRequest request) {
        super(context, request);
    }

    public void loadAd(String bidToken) {
        loadAd();
    }
}
