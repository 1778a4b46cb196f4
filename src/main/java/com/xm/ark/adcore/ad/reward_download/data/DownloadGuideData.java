/*
 * Copies the package name, title and icon URL out of a native ad once at construction, keeping
 * them as the app package, display name and icon for a download guide. A null ad throws on
 * construction.
 */
package com.xm.ark.adcore.ad.reward_download.data;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 点击了下载类广告后, 引导安装所需的应用信息
 */
public class DownloadGuideData {

    private final String packageName;
    private final String appName;
    private final String iconUrl;

    public DownloadGuideData(NativeAd<?> nativeAd) {
        this.packageName = nativeAd.getPackageName();
        this.appName = nativeAd.getTitle();
        this.iconUrl = nativeAd.getIconUrl();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
