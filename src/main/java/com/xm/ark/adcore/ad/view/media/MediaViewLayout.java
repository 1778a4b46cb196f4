/*
 * Wraps an inner FrameLayout that fills this layout; media views go into that inner container,
 * returned by getMediaViewLayout, rather than into this view.
 */
package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 多媒体 (视频) 广告的外层布局, 媒体视图放在内层容器里
 */
public class MediaViewLayout extends FrameLayout {

    private final FrameLayout mediaViewLayout;

    public MediaViewLayout(Context context) {
        super(context);
        mediaViewLayout = new FrameLayout(context);
        addView(mediaViewLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getMediaViewLayout() {
        return mediaViewLayout;
    }
}
