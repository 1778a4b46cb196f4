/*
 * Base for renderers that fill a template banner from a native ad object.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * 模板 banner 的渲染
 */
public abstract class BaseBannerRender {

    public abstract void render(NativeAd<?> adObject);
}
