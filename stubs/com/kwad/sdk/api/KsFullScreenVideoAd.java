// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

import android.app.Activity;

public abstract class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public abstract int getECPM();

    public abstract void setBidEcpm(int ecpm);

    public abstract boolean isAdEnable();

    public abstract void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    public abstract void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config);
}
