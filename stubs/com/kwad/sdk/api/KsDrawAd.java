// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server): a load with a
// position id fills one placeholder ad, a request without one (0) gets onError.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private int bidEcpm;
    private View drawView;
    private AdInteractionListener listener;

    KsDrawAd() {
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = PlaceholderAd.view(context, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return drawView;
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
