// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.HashMap;

import adstub.NoFill;

public class MBInterstitialHandler {

    private final MBridgeIds ids;
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, HashMap<String, Object> properties) {
        Object placementId = properties == null ? null : properties.get(com.mbridge.msdk.MBridgeConstans.PLACEMENT_ID);
        ids = new MBridgeIds(placementId == null ? null : placementId.toString(), null);
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onInterstitialLoadFail(ids, NoFill.NO_FILL_MESSAGE);
            }
        });
    }

    public void show() {
        if (listener != null) {
            listener.onInterstitialShowFail(ids, NoFill.NO_FILL_MESSAGE);
        }
    }
}
