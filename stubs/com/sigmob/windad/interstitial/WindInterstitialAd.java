// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.interstitial;

import android.app.Activity;

import java.util.HashMap;

import com.sigmob.windad.WindAdError;

import adstub.PlaceholderAd;

public class WindInterstitialAd {

    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadError(new WindAdError(PlaceholderAd.NO_FILL, PlaceholderAd.NO_FILL_MESSAGE), placementId);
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
                listener.onInterstitialAdPlayStart(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialAdPlayEnd(placementId);
                listener.onInterstitialAdClosed(placementId);
            }
        });
    }
}
