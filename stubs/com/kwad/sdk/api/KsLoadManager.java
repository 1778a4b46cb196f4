// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server): a load with a
// position id fills one placeholder ad, a request without one (0) gets onError.
package com.kwad.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

public class KsLoadManager {

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onDrawAdLoad(List<KsDrawAd> ads);

        void onError(int code, String msg);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    /**
     * The context is ignored. Loads are answered from local placeholders on a posted callback, not
     * from the Kuaishou server.
     */
    KsLoadManager(Context context) {
    }

    /**
     * Only a position id above zero is checked, so any such request fills, unlike the real SDK,
     * whose server can return no ad.
     */
    private static boolean hasPosId(KsScene scene) {
        return scene != null && scene.posId > 0;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!hasPosId(scene)) {
                listener.onError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE);
                return;
            }
            // Exactly one ad, whatever count the scene asks for, with eCPM 0 until setBidEcpm.
            List<KsFeedAd> ads = new ArrayList<>();
            ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!hasPosId(scene)) {
                listener.onError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            ads.add(new KsDrawAd());
            listener.onDrawAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!hasPosId(scene)) {
                listener.onError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE);
                return;
            }
            List<KsFullScreenVideoAd> ads = new ArrayList<>();
            ads.add(new KsFullScreenVideoAd());
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!hasPosId(scene)) {
                listener.onError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE);
                return;
            }
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd());
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        PlaceholderAd.post(() -> {
            if (!hasPosId(scene)) {
                listener.onError(PlaceholderAd.NO_CODE_ID, PlaceholderAd.NO_CODE_ID_MESSAGE);
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            ads.add(new KsNativeAd(scene.posId));
            listener.onNativeAdLoad(ads);
        });
    }
}
