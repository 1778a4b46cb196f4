/*
 * Sets a stroke width on a TextView's paint using FILL_AND_STROKE style, through a general method
 * and fixed-width shortcuts for widths 1 to 4; clearStroke sets width 0 and keeps that style.
 */
package com.quavafen.stepaward.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStrokeUtils {
    /**
     * Some textviews need to set multiple stroke width
     */
    public static void applyStrokeWidth(TextView textView, int stroke) {
        // Negative widths clamp to 0, so negative input acts like clearStroke.
        if (stroke < 0) {
            stroke = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(stroke);
    }

    public static void applyStrokeWidth1(TextView textView) {
        applyStrokeWidth(textView, 1);
    }

    public static void applyStrokeWidth2(TextView textView) {
        applyStrokeWidth(textView, 2);
    }

    public static void applyStrokeWidth3(TextView textView) {
        applyStrokeWidth(textView, 3);
    }

    public static void applyStrokeWidth4(TextView textView) {
        applyStrokeWidth(textView, 4);
    }

    /**
     * Keeps FILL_AND_STROKE and only zeroes the width, the same as applyStrokeWidth with 0.
     */
    public static void clearStroke(TextView textView) {
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0);
    }
}
