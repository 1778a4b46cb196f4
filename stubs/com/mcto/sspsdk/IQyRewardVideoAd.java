// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server): a load
// with a code id fills one placeholder ad, an empty code id gets onError.
package com.mcto.sspsdk;

import android.app.Activity;

import adstub.PlaceholderAd;

public class IQyRewardVideoAd {

    public interface IAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onVideoError(int errorCode);

        void onAdClick();

        void onAdClose();
    }

    private IAdInteractionListener listener;

    IQyRewardVideoAd() {
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        PlaceholderAd.showScreen(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
