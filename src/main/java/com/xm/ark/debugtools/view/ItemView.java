/*
 * Base row layout for debug entries: a vertical LinearLayout with 12dp padding and a title
 * TextView added first. Subclasses append their own views below the title.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 详情页子项视图的共同部分: 纵向排列, 上方是标题
 */
abstract class ItemView extends LinearLayout {

    protected final TextView titleView;

    ItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#212121"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView);
    }

    /**
     * Appends under whatever is already present, so the order of calls in a subclass constructor
     * sets the vertical order; e.g. EditItemView gets value, then button.
     */
    protected TextView addTextView(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(color);
        textView.setPadding(0, dp(4), 0, 0);
        addView(textView);
        return textView;
    }

    protected int dp(int value) {
        // Converts dp to pixels and truncates the result; e.g. 12dp at density 2.0 gives 24
        // pixels, and 4dp at density 1.5 gives 6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
