// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.interstitial;

import android.app.Activity;

import java.util.HashMap;

import com.sigmob.windad.WindAdError;

import adstub.NoFill;

public class WindInterstitialAd {

    private final String placementId;
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        placementId = request.placementId;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadError(new WindAdError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE), placementId);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdPlayError(new WindAdError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE), placementId);
            }
        });
    }
}
