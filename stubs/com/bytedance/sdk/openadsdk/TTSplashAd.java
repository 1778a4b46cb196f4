// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server):
// a load with a code id fills one placeholder ad, an empty code id gets onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final long SHOW_MILLIS = 3000L;

    private final View splashView;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        splashView = PlaceholderAd.view(context, () -> {
            if (listener != null) {
                listener.onAdShow(getSplashView(), 0);
            }
            // Time-over fires a fixed 3 seconds after show. This stub has no skip control, so
            // onAdSkip is never called.
            PlaceholderAd.postDelayed(() -> {
                if (listener != null) {
                    listener.onAdTimeOver();
                }
            }, SHOW_MILLIS);
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(getSplashView(), 0);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
    }

    public void splashClickEyeAnimationFinish() {
    }

    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
