// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server): a
// load with a placement id fills one placeholder ad, an empty id gets the load-error callback.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.sigmob.windad.WindAdError;

import adstub.PlaceholderAd;

public class WindRewardedVideoAd {

    private final String placementId;
    private WindRewardedVideoAdListener listener;
    private boolean ready;

    public WindRewardedVideoAd(Context context, WindRewardAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched from the Sigmob ad server in this stub; success or the load error depends
     * only on the placement id.
     */
    public void loadAd() {
        PlaceholderAd.post(() -> {
            ready = PlaceholderAd.hasCodeId(placementId);
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            } else {
                listener.onVideoAdLoadError(
                        new WindAdError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE), placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        PlaceholderAd.showScreen(activity, () -> {
            if (listener != null) {
                listener.onVideoAdPlayStart(placementId);
                listener.onVideoAdPlayEnd(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoAdClicked(placementId);
            }
        }, () -> {
            if (listener != null) {
                // This stub always marks the reward complete, whereas the real SDK reports whether
                // the video was watched through.
                listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
            }
        });
    }
}
