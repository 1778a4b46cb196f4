// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public abstract class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public abstract void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    public abstract void setDownloadListener(TTAppDownloadListener listener);

    public abstract void showFullScreenVideoAd(Activity activity);

    public abstract void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene);

    public abstract Map<String, Object> getMediaExtraInfo();
}
