// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server): a load
// with a code id fills one placeholder ad, an empty code id gets onError.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class IQySplash {

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final long SHOW_MILLIS = 3000L;

    private final View splashView;
    private IAdInteractionListener listener;

    IQySplash(Context context) {
        splashView = PlaceholderAd.view(context, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
            PlaceholderAd.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }, SHOW_MILLIS);
        }, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }
}
