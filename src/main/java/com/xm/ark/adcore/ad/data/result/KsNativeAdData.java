/*
 * Adapts a KsNativeAd to NativeAd. Texts and URLs are read straight from the SDK object, and its
 * show and click callbacks become NativeAd notifications to the listener.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染广告数据
 */
public class KsNativeAdData extends NativeAd<KsNativeAd> {

    public KsNativeAdData(KsNativeAd ksNativeAd, IAdListener adListener) {
        super(ksNativeAd, adListener);
    }

    public KsNativeAd getKsNativeAd() {
        return mNativeAdObj;
    }

    @Override
    protected void doRegister(ViewGroup container, List<View> clickViews) {
        // With no ad or no click views nothing is registered, so no show or click is reported.
        if (mNativeAdObj == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        mNativeAdObj.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    public int getAdTag() {
        // Always 0 for this source.
        return 0;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getActionDescription();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Created empty on first use, then the same list is returned each call.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    public String getSourceType() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public boolean isIsApp() {
        // isIsApp is true only for interaction type 1.
        return mNativeAdObj.getInteractionType() == 1;
    }
}
