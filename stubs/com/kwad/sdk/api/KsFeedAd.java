// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public abstract class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public abstract View getFeedView(Context context);

    public abstract int getECPM();

    public abstract void setBidEcpm(int ecpm);

    public abstract void setVideoSoundEnable(boolean enable);

    public abstract void setAdInteractionListener(AdInteractionListener listener);
}
