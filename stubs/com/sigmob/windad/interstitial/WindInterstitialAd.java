// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server): a
// load with a placement id fills one placeholder ad, an empty id gets the load-error callback.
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
                listener.onInterstitialAdPreLoadSuccess(placementId);
                listener.onInterstitialAdLoadSuccess(placementId);
            } else {
                listener.onInterstitialAdLoadError(
                        new WindAdError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE), placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, HashMap<String, String> options) {
        ready = false;
        // Play start and play end fire back to back with no video shown, unlike the real SDK.
        PlaceholderAd.showScreen(activity, () -> {
            if (listener != null) {
                listener.onInterstitialAdPlayStart(placementId);
                listener.onInterstitialAdPlayEnd(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialAdClicked(placementId);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialAdClosed(placementId);
            }
        });
    }
}
