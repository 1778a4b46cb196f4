// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.Map;

public abstract class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public abstract void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    public abstract void setDownloadListener(TTAppDownloadListener listener);

    public abstract void showRewardVideoAd(Activity activity);

    public abstract Map<String, Object> getMediaExtraInfo();
}
