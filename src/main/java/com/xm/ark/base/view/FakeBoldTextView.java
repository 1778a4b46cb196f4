/*
 * TextView that draws text with fill plus a 0.8 px stroke so it looks bolder without a bold
 * typeface. The one-argument constructor delegates to the two-argument one, so both apply the
 * stroke.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 用描边模拟粗体的文本
 */
public class FakeBoldTextView extends AppCompatTextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
    }
}
