// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

import android.app.Activity;

public abstract class KsInterstitialAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    public abstract int getECPM();

    public abstract void setBidEcpm(int ecpm);

    public abstract void setAdInteractionListener(AdInteractionListener listener);

    public abstract void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
