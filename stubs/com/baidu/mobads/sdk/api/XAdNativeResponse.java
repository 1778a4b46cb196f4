// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public abstract class XAdNativeResponse implements NativeResponse {

    public abstract String getECPMLevel();

    public abstract void biddingSuccess(String ecpm);

    public abstract void biddingFail(String reason);

    public abstract int getStyleType();

    public abstract int getAdActionType();

    public abstract String getTitle();

    public abstract String getBrandName();

    public abstract String getDesc();

    public abstract String getIconUrl();

    public abstract String getImageUrl();

    public abstract List<String> getMultiPicUrls();

    public abstract String getBaiduLogoUrl();

    public abstract void recordImpression(View view);

    public abstract void preloadVideoMaterial();
}
