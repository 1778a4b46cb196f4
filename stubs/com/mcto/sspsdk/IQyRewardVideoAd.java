// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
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
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
