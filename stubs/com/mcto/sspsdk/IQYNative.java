// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

import android.content.Context;

import adstub.NoFill;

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

    IQYNative(Context context) {
    }

    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL));
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL));
    }

    public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL));
    }
}
