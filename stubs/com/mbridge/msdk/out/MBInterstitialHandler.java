// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server):
// a load with a placement or unit id fills one placeholder ad, a request with neither gets the load-failed callback.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import adstub.PlaceholderAd;

public class MBInterstitialHandler {

    private final MBridgeIds ids;
    private InterstitialListener listener;
    private boolean loaded;

    public MBInterstitialHandler(Context context, HashMap<String, Object> properties) {
        Object placementId = properties == null ? null : properties.get(com.mbridge.msdk.MBridgeConstans.PLACEMENT_ID);
        ids = new MBridgeIds(placementId == null ? null : placementId.toString(), null);
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        PlaceholderAd.post(() -> {
            loaded = ids.hasCodeId();
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onInterstitialLoadSuccess(ids);
            } else {
                listener.onInterstitialLoadFail(ids, PlaceholderAd.NO_CODE_ID_MESSAGE);
            }
        });
    }

    public void show() {
        Activity activity = MBridgeSDKFactory.getMBridgeSDK().getDialogActivity();
        if (!loaded || activity == null) {
            if (listener != null) {
                listener.onInterstitialShowFail(ids, "no ad loaded or no activity");
            }
            return;
        }
        PlaceholderAd.showScreen(activity, () -> {
            if (listener != null) {
                listener.onInterstitialShowSuccess(ids);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialAdClick(ids);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialClosed(ids);
            }
        });
    }
}
