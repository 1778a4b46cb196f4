/*
 * Touch listener that takes over a view's touches in its constructor and turns a down followed by
 * an up within the system touch slop, on both axes, into one onClick call. It consumes every
 * event, so the view's own click, long-press and scroll handling see none of them. release
 * detaches it and drops the listener.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 点击辅助: 接管 view 的触摸，按下后未移出点击范围即抬起视为一次点击
 */
public class CryptoEngine implements View.OnTouchListener {

    private final View view;
    private final int touchSlop;
    private View.OnClickListener clickListener;
    private float downX;
    private float downY;

    @SuppressLint("ClickableViewAccessibility")
    public CryptoEngine(View view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                // Raw screen coordinates are compared: with a slop of 24 px, a finger that moved
                // 20 px still counts as a click, while one that moved 30 px does not.
                if (Math.abs(event.getRawX() - downX) <= touchSlop && Math.abs(event.getRawY() - downY) <= touchSlop
                        && clickListener != null) {
                    clickListener.onClick(v);
                }
                return true;
            default:
                return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void release() {
        view.setOnTouchListener(null);
        clickListener = null;
    }
}
