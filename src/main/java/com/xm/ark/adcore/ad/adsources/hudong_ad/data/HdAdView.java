/*
 * Interface giving an ad's image and label and binding its click handling to a view.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 互动广告的展示数据
 */
public interface HdAdView {

    String getImage();

    String getLabel();

    void bindClick(View view);
}
