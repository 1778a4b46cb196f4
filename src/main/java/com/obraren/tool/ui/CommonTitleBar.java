/*
 * A frame layout that inflates its title-bar layout through view binding and attaches the result
 * as its own child when built from XML.
 */
package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.obraren.tool.databinding.CommonTitleBarBinding;

/**
 * 通用标题栏
 */
public class CommonTitleBar extends FrameLayout {

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        CommonTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
