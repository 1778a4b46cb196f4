// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server): a load with a
// position id fills one placeholder ad, a request without one (0) gets onError.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import adstub.PlaceholderAd;

public class KsNativeAd {

    private static final String PLATFORM = "Kuaishou";

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    private final String posId;
    private int bidEcpm;

    KsNativeAd(long posId) {
        this.posId = String.valueOf(posId);
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public String getAdDescription() {
        return PlaceholderAd.description(PLATFORM, posId);
    }

    public String getAppName() {
        return PlaceholderAd.title(PLATFORM, posId);
    }

    public String getAdSource() {
        return PLATFORM;
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public int getInteractionType() {
        return 2;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        PlaceholderAd.clickViews(clickViews, () -> listener.onAdClicked(container, this));
        PlaceholderAd.post(() -> listener.onAdShow(this));
    }
}
