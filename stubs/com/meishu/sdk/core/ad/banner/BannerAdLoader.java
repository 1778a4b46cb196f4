// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server): a load with
// a position id fills one placeholder ad, an empty id gets the platform-error and error callbacks.
package com.meishu.sdk.core.ad.banner;

import android.app.Activity;
import android.view.View;

import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;

import adstub.PlaceholderAd;

public class BannerAdLoader {

    private final Activity activity;
    private final String posId;
    private BannerAdListener listener;

    public BannerAdLoader(Activity activity, String posId, BannerAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (!PlaceholderAd.hasCodeId(posId)) {
                listener.onAdPlatformError(new AdPlatformError(PlaceholderAd.NO_CODE_ID_MESSAGE, PlaceholderAd.NO_CODE_ID));
                listener.onAdError();
                return;
            }
            PlaceholderBannerAd ad = new PlaceholderBannerAd();
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    /**
     * Always an empty string in this stub, while the real loader reports the loaded ad's price.
     */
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
            }, () -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
        }

        @Override
        public View getAdView() {
            return adView;
        }

        /**
         * Size and close-button settings are ignored in this stub, unlike the real banner, which
         * applies them to its view.
         */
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
