// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server): a load with a
// position id fills one placeholder ad, a request without one (0) gets onError.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private int bidEcpm;
    private View feedView;
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = PlaceholderAd.view(context, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            }, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
        }
        return feedView;
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
