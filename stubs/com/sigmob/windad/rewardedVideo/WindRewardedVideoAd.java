// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.sigmob.windad.WindAdError;

import adstub.NoFill;

public class WindRewardedVideoAd {

    private final String placementId;
    private WindRewardedVideoAdListener listener;

    public WindRewardedVideoAd(Context context, WindRewardAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onVideoAdLoadError(new WindAdError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE), placementId);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onVideoAdPlayError(new WindAdError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE), placementId);
            }
        });
    }
}
