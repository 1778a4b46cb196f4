// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;
import android.view.View;

import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;

import adstub.PlaceholderAd;

public class BannerAdLoader {

    private final Activity activity;
    private BannerAdListener listener;

    public BannerAdLoader(Activity activity, String posId, BannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onAdPlatformError(new AdPlatformError(PlaceholderAd.NO_FILL_MESSAGE, PlaceholderAd.NO_FILL));
                listener.onAdError();
            }
        });
    }

    public String eCPM() {
        return "";
    }

    public void destroy() {
        listener = null;
    }

    private class PlaceholderBannerAd implements IBannerAd {

        private final View adView;
        private InteractionListener interactionListener;

        PlaceholderBannerAd() {
            adView = PlaceholderAd.view(activity, () -> {
                if (listener != null) {
                    listener.onAdExposure();
                }
            });
            adView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
        }

        @Override
        public View getAdView() {
            return adView;
        }

        @Override
        public void setWidthAndHeight(int width, int height) {
        }

        @Override
        public void setCloseButtonVisible(boolean visible) {
        }

        @Override
        public void setInteractionListener(InteractionListener listener) {
            interactionListener = listener;
        }
    }
}
