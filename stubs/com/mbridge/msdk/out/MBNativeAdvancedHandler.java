// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import adstub.NoFill;

public class MBNativeAdvancedHandler {

    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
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
        NoFill.post(() -> {
            if (listener != null) {
                listener.onLoadFailed(ids, NoFill.NO_FILL_MESSAGE);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public ViewGroup getAdViewGroup() {
        return null;
    }

    public void onResume() {
    }

    public void release() {
        listener = null;
    }
}
