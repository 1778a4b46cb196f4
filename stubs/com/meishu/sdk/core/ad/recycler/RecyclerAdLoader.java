// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server): a load with
// a position id fills one placeholder ad, an empty id gets the platform-error and error callbacks.
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

public class RecyclerAdLoader {

    private static final String PLATFORM = "Meishu";

    private final String posId;
    private RecyclerAdListener listener;

    /**
     * Activity and adCount are ignored here, so a load always yields a one-item list, whereas the
     * real loader asks the server for up to adCount ads.
     */
    public RecyclerAdLoader(Activity activity, String posId, int adCount, RecyclerAdListener listener) {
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
            List<RecyclerAdData> ads = new ArrayList<>();
            ads.add(new PlaceholderAdData());
            listener.onAdLoaded(ads);
            listener.onAdReady(ads);
        });
    }

    /**
     * Always empty in this stub, while the real loader reports the loaded ad's price.
     */
    public String eCPM() {
        return "";
    }

    public void destroy() {
        listener = null;
    }

    private class PlaceholderAdData implements RecyclerAdData {

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public void destroy() {
        }

        @Override
        public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews,
                                 RecylcerAdInteractionListener interactionListener) {
            if (interactionListener != null) {
                PlaceholderAd.clickViews(clickViews, interactionListener::onAdClicked);
            }
            PlaceholderAd.post(() -> {
                if (listener != null) {
                    listener.onAdExposure();
                }
            });
        }

        @Override
        public void bindMediaView(ViewGroup container, RecyclerAdMediaListener mediaListener) {
            container.addView(PlaceholderAd.view(container.getContext(), () -> {
                if (mediaListener != null) {
                    mediaListener.onVideoLoaded();
                    mediaListener.onVideoStart();
                }
            }, null));
        }

        @Override
        public String getTitle() {
            return PlaceholderAd.title(PLATFORM, posId);
        }

        @Override
        public String getContent() {
            return PlaceholderAd.description(PLATFORM, posId);
        }

        @Override
        public String getFrom() {
            return PLATFORM;
        }

        /**
         * Icon and image URLs are empty strings in this stub, whereas real ads carry the
         * creative's addresses.
         */
        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public String[] getImgUrls() {
            return new String[]{""};
        }

        @Override
        public int getInteractionType() {
            return 0;
        }
    }
}
