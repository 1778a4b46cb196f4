/*
 * Lombok data holder for one app download; the constructor sets name, URL and package and leaves
 * lastUpdateTime at zero.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import lombok.Data;

@Data
public class ZhikeDownloadBean {
    private String appName;
    private String downloadUrl;
    private String packageName;
    private long lastUpdateTime;

    public ZhikeDownloadBean(String appName, String downloadUrl, String packageName) {
        this.appName = appName;
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
    }
}
