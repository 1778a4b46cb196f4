/*
 * Single-line text set to marquee with no repeat limit (-1). resumeScroll and pauseScroll set a
 * flag and the selected state, which together start or stop the scroll.
 */
package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文本，可暂停与继续
 */
public class MarqueeTextView extends AppCompatTextView {
    private boolean scrolling;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void resumeScroll() {
        scrolling = true;
        setSelected(true);
    }

    public void pauseScroll() {
        scrolling = false;
        setSelected(false);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus while scrolling is on keeps the marquee running even when another view
        // holds real focus.
        return scrolling || super.isFocused();
    }
}
