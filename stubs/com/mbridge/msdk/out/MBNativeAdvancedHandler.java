// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

public class MBNativeAdvancedHandler {

    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private FrameLayout adViewGroup;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int type) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (listener != null) {
                listener.onLoadFailed(ids, PlaceholderAd.NO_FILL_MESSAGE);
            }
        });
    }

    public boolean isReady() {
        return adViewGroup != null;
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
        adViewGroup = null;
    }
}
