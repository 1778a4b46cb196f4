/*
 * Native ad render that also supplies a renderer for its banner area.
 */
package com.xm.ark.adcore.ad.view.style;

import com.xm.ark.adcore.ad.view.banner_render.BaseBannerRender;

/**
 * 带大图/视频区域渲染器的原生广告渲染
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    public abstract BaseBannerRender getBannerRender();
}
