// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

import android.content.Context;

import java.util.List;

import adstub.NoFill;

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

    private final Context context;

    KsLoadManager(Context context) {
        this.context = context;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        NoFill.post(() -> listener.onError(NoFill.NO_FILL, NoFill.NO_FILL_MESSAGE));
    }
}
