// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.NoFill;

public class MBBannerView extends FrameLayout {

    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onLoadFailed(ids, NoFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void loadFromBid(String token) {
        load();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
        listener = null;
        removeAllViews();
    }
}
