// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server): a
// load with an ad place id fills one placeholder native ad, an empty id gets onNoAd.
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

public class XAdNativeResponse implements NativeResponse {

    private static final String PLATFORM = "Baidu";

    private final String adPlaceId;

    XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    @Override
    public String getECPMLevel() {
        // A fixed "0" here, where the Baidu SDK returns the loaded ad's eCPM level.
        return "0";
    }

    @Override
    public void biddingSuccess(String ecpm) {
    }

    @Override
    public void biddingFail(String reason) {
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return PlaceholderAd.title(PLATFORM, adPlaceId);
    }

    @Override
    public String getBrandName() {
        return PLATFORM;
    }

    @Override
    public String getDesc() {
        return PlaceholderAd.description(PLATFORM, adPlaceId);
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        PlaceholderAd.clickViews(clickViews, listener::onAdClick);
        // Exposure is reported as soon as views are registered, whether or not they are ever
        // visible.
        PlaceholderAd.post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    public void preloadVideoMaterial() {
    }
}
