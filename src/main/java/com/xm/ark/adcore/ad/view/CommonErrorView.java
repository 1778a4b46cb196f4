/*
 * Vertical, centered layout built in code, with a fixed error message above a refresh button. Its
 * only hook sets the button's click listener, and the single-argument constructor passes null
 * attributes.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 通用加载失败视图: 提示与刷新按钮
 */
public class CommonErrorView extends LinearLayout {

    private final Button mRefreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.scenesdk_common_error_message);
        addView(message);
        mRefreshButton = new Button(context);
        mRefreshButton.setText(R.string.scenesdk_common_error_refresh);
        addView(mRefreshButton);
    }

    /**
     * Replaces any earlier listener on the button; passing null removes the click handler.
     */
    public void setRefrshBtClickListner(View.OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
