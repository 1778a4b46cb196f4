// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server):
// a load with a placement or unit id fills one placeholder ad, a request with neither gets the load-failed callback.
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

    /**
     * Size, close-button, mute and loop settings are ignored in this stub, so the placeholder view
     * keeps its own layout, while the real handler applies them to the ad it renders.
     */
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
            if (!ids.hasCodeId()) {
                if (listener != null) {
                    listener.onLoadFailed(ids, PlaceholderAd.NO_CODE_ID_MESSAGE);
                }
                return;
            }
            adViewGroup = new FrameLayout(activity);
            adViewGroup.addView(PlaceholderAd.view(activity, () -> {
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
