// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

import android.content.Context;

import adstub.PlaceholderAd;

public class IQYNative {

    public interface SplashAdListener {
        void onError(int code);

        void onSplashAdLoad(IQySplash splash);

        void onTimeout();
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(IQyRewardVideoAd ad);

        void onError(int code);
    }

    public interface RollAdListener {
        void onError(int code);

        void onRollAdLoad(IQyRoll ad);
    }

    private final Context context;

    IQYNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL));
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL));
    }

    public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
        PlaceholderAd.post(() -> listener.onError(PlaceholderAd.NO_FILL));
    }
}
