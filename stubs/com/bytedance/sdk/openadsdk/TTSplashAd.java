// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

public abstract class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public abstract View getSplashView();

    public abstract void setSplashInteractionListener(AdInteractionListener listener);

    public abstract void setSplashClickEyeListener(ISplashClickEyeListener listener);

    public abstract void splashClickEyeAnimationFinish();

    public abstract int[] getSplashClickEyeSizeToDp();

    public abstract void setDownloadListener(TTAppDownloadListener listener);

    public abstract Map<String, Object> getMediaExtraInfo();
}
