// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server):
// a load with a code id fills one placeholder ad, an empty code id gets onError.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import adstub.PlaceholderAd;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final View expressAdView;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        expressAdView = PlaceholderAd.view(context, () -> {
            if (listener != null) {
                listener.onAdShow(getExpressAdView(), 0);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(getExpressAdView(), 0);
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports render success with width and height 0, where the real SDK passes the rendered size.
     */
    public void render() {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressAdView, 0, 0);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        PlaceholderAd.showScreen(activity, () -> {
            if (listener != null) {
                listener.onAdShow(expressAdView, 0);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(expressAdView, 0);
            }
        }, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    /**
     * Ignored, so the dislike callback never fires, unlike the real SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    /**
     * Only drops the listener; nothing else is released.
     */
    public void destroy() {
        listener = null;
    }
}
