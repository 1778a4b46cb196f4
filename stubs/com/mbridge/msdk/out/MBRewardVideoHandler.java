// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

import android.content.Context;

import adstub.NoFill;

public class MBRewardVideoHandler {

    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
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
        NoFill.post(() -> {
            if (listener != null) {
                listener.onVideoLoadFail(ids, NoFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void show(String userId, String extra) {
        if (listener != null) {
            listener.onShowFail(ids, NoFill.NO_FILL_MESSAGE);
        }
    }
}
