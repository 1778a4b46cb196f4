// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public abstract class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public abstract View getDrawView(Context context);

    public abstract int getECPM();

    public abstract void setBidEcpm(int ecpm);

    public abstract void setAdInteractionListener(AdInteractionListener listener);
}
