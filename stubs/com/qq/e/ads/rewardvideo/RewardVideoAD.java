// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served; needs a device and the vendor's ad server): a load with a
// position id fills one placeholder reward video, an empty id gets onError.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import adstub.PlaceholderAd;

public class RewardVideoAD {

    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.hasCodeId(posId)) {
                listener.onError(new AdError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        PlaceholderAd.showScreen(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }, listener::onADClick, listener::onADClose);
    }
}
