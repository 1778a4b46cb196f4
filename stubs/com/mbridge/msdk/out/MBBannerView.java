// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server):
// a load with a placement or unit id fills one placeholder ad, a request with neither gets the load-failed callback.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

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
        PlaceholderAd.post(() -> {
            if (ids == null || !ids.hasCodeId()) {
                if (listener != null) {
                    listener.onLoadFailed(ids, PlaceholderAd.NO_CODE_ID_MESSAGE);
                }
                return;
            }
            removeAllViews();
            addView(PlaceholderAd.view(getContext(), () -> {
                if (listener != null) {
                    listener.onLogImpression(ids);
                }
            }, () -> {
                if (listener != null) {
                    listener.onClick(ids);
                }
            }));
            if (listener != null) {
                listener.onLoadSuccessed(ids);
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
