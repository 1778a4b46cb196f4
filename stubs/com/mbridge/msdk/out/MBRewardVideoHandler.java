// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import adstub.PlaceholderAd;

public class MBRewardVideoHandler {

    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void playVideoMute(int muteState) {
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onVideoLoadFail(ids, PlaceholderAd.NO_FILL_MESSAGE);
            }
        });
    }

    public void show(String userId, String extra) {
        Activity activity = context instanceof Activity ? (Activity) context
                : MBridgeSDKFactory.getMBridgeSDK().getDialogActivity();
        if (!loaded || activity == null) {
            if (listener != null) {
                listener.onShowFail(ids, "no ad loaded or no activity");
            }
            return;
        }
        PlaceholderAd.showScreen(activity, () -> {
            if (listener != null) {
                listener.onAdShow(ids);
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete(ids);
                listener.onAdClose(ids, new RewardInfo(true));
            }
        });
    }
}
