// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.natives;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sigmob.windad.WindAdError;

import java.util.List;

public interface NativeADData {

    interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoCompleted();

        void onVideoError(WindAdError error);

        void onVideoResume();
    }

    void bindMediaView(Context context, ViewGroup mediaLayout, NativeADMediaListener listener);

    void bindViewForInteraction(Context context, ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                View dislikeView, NativeADEventListener listener);

    void connectAdToView(Context context, WindNativeAdContainer container, WindNativeAdRender<NativeADData> render);

    void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getCTAText();

    int getAdPatternType();

    void destroy();
}
