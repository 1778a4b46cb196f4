/*
 * Builds a title bar in code, with no layout file: a 48 dp square back button at the start, a
 * single-line centered title, and an end-aligned menu container holding one text view. The getters
 * expose the child views so callers can restyle them or add more menu items.
 */
package com.xm.ark.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用标题栏: 返回按钮, 标题与右侧菜单
 */
public class CommonActionBar extends FrameLayout {

    private final ImageView mBackButton;
    private final TextView mTitle;
    private final LinearLayout mMenuContainer;
    private final TextView mMenu;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels, used as the back button's side, the menu's height and the bar's minimum
        // height; e.g. 144 px at density 3.
        int height = dp(48);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_media_previous);
        mBackButton.setScaleType(ImageView.ScaleType.CENTER);
        addView(mBackButton, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setSingleLine(true);
        // Centered on the whole bar rather than on the space between button and menu, so a long
        // title can overlap them.
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMenuContainer = new LinearLayout(context);
        mMenuContainer.setGravity(Gravity.CENTER_VERTICAL);
        mMenu = new TextView(context);
        mMenu.setTextColor(Color.BLACK);
        mMenuContainer.addView(mMenu);
        addView(mMenuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        // Only a minimum; a parent may still make the bar taller.
        setMinimumHeight(height);
    }

    private int dp(int value) {
        // applyDimension returns a float, and the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        mBackButton.setOnClickListener(listener);
    }

    public TextView getTitle() {
        return mTitle;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public LinearLayout getMenuContainer() {
        return mMenuContainer;
    }

    public TextView getMenu() {
        return mMenu;
    }
}
