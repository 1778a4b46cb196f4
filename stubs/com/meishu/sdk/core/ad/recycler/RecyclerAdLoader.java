// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.meishu.sdk.core.loader.AdPlatformError;

import adstub.PlaceholderAd;

public class RecyclerAdLoader {

    private final int adCount;
    private RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, int adCount, RecyclerAdListener listener) {
        this.adCount = Math.max(1, adCount);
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
            if (clickViews != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> interactionListener.onAdClicked());
                }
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
                mediaListener.onVideoLoaded();
                mediaListener.onVideoStart();
            }));
        }

        @Override
        public String getTitle() {
            return "广告";
        }

        @Override
        public String getContent() {
            return "";
        }

        @Override
        public String getFrom() {
            return "";
        }

        @Override
        public String getIconUrl() {
            return null;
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
