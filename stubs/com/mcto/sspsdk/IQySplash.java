// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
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
    private boolean finished;

    IQySplash(Context context) {
        splashView = PlaceholderAd.view(context, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
            PlaceholderAd.postDelayed(() -> finish(false), SHOW_MILLIS);
        });
        splashView.setOnClickListener(v -> finish(true));
    }

    private void finish(boolean skipped) {
        if (finished || listener == null) {
            return;
        }
        finished = true;
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(IAdInteractionListener listener) {
        this.listener = listener;
    }
}
