// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server):
// a load with a placement or unit id fills one placeholder ad, a request with neither gets the load-failed callback.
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

    /**
     * Reward-plus and mute settings have no effect here, unlike the real handler, which applies
     * them to playback.
     */
    public void setRewardPlus(boolean rewardPlus) {
    }

    public void playVideoMute(int muteState) {
    }

    public void load() {
        PlaceholderAd.post(() -> {
            loaded = ids.hasCodeId();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            } else {
                listener.onVideoLoadFail(ids, PlaceholderAd.NO_CODE_ID_MESSAGE);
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
                listener.onVideoComplete(ids);
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoAdClicked(ids);
            }
        }, () -> {
            if (listener != null) {
                // The reward info always reports a completed view in this stub, whereas the real
                // SDK reports whether the user watched enough to earn the reward.
                listener.onAdClose(ids, new RewardInfo(true));
            }
        });
    }
}
