/*
 * Keeps the AdLoader it was made for and serves as the ad SDK's app-download listener for that
 * loader's ads.
 */
package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 穿山甲广告的应用下载监听
 */
public class AdDownloadListener implements TTAppDownloadListener {

    private final AdLoader adLoader;

    public AdDownloadListener(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
