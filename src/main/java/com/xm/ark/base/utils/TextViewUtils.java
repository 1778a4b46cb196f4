/*
 * Imitates medium-weight text by stroking glyph outlines 0.8 px wide over the fill, then redraws
 * the view; a null view is ignored.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 中粗字体
     */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        textView.invalidate();
    }
}
