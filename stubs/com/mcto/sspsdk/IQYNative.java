// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server): a load
// with a code id fills one placeholder ad, an empty code id gets onError.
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
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.hasCodeId(slot.codeId)) {
                listener.onSplashAdLoad(new IQySplash(context));
            } else {
                listener.onError(PlaceholderAd.NO_CODE_ID);
            }
        });
    }

    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.hasCodeId(slot.codeId)) {
                listener.onRewardVideoAdLoad(new IQyRewardVideoAd());
            } else {
                listener.onError(PlaceholderAd.NO_CODE_ID);
            }
        });
    }

    public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
        PlaceholderAd.post(() -> {
            if (PlaceholderAd.hasCodeId(slot.codeId)) {
                listener.onRollAdLoad(new IQyRoll(context));
            } else {
                listener.onError(PlaceholderAd.NO_CODE_ID);
            }
        });
    }
}
