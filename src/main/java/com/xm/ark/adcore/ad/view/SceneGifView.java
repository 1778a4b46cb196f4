/*
 * Shows a possibly animated image from a URL by handing the URL and the default options to the
 * Universal Image Loader singleton, which loads it asynchronously into this view.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 显示网络图片（含动图）的视图
 */
public class SceneGifView extends GifImageView {

    public SceneGifView(Activity activity) {
        super(activity);
    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance().displayImage(url, this, ImageOptionUtils.getDefaultOption());
    }
}
