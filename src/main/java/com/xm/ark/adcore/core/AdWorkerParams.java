/*
 * Carries per-request display options for an ad: a banner container, an event-data JSON object, a
 * custom native render factory, and marquee, scene, video-tip and splash-animation values. Only
 * the banner container has a setter; the rest are read through getters.
 */
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.INativeAdRenderFactory;

import org.json.JSONObject;

public class AdWorkerParams {

    private ViewGroup bannerContainer;
    /**
     * Returned by reference, so changes one holder makes to this JSONObject show up for every
     * other holder.
     */
    private JSONObject eventDataJsonObject;
    private INativeAdRenderFactory cusStyleRenderFactory;
    private boolean disPlayMarquee;
    private String adScene;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public INativeAdRenderFactory getCusStyleRenderFactory() {
        return cusStyleRenderFactory;
    }

    public boolean isDisPlayMarquee() {
        return disPlayMarquee;
    }

    public String getAdScene() {
        return adScene;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }
}
