// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public abstract class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public abstract View getExpressAdView();

    public abstract void setExpressInteractionListener(ExpressAdInteractionListener listener);

    public abstract void render();

    public abstract void showInteractionExpressAd(Activity activity);

    public abstract void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    public abstract void setDownloadListener(TTAppDownloadListener listener);

    public abstract void setCanInterruptVideoPlay(boolean canInterrupt);

    public abstract Map<String, Object> getMediaExtraInfo();

    public abstract void destroy();
}
