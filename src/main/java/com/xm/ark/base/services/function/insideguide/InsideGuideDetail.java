/*
 * Read-only view of an app offered for guidance: names, download and banner URLs, local file path,
 * and install and download state.
 */
package com.xm.ark.base.services.function.insideguide;

/**
 * 内部引导的应用
 */
public interface InsideGuideDetail {

    String getAppName();

    String getPackageName();

    String getUrl();

    String getBannerUrl();

    String getLocalPath();

    boolean isInstall();

    boolean isDownloadFinish();
}
