/*
 * DSBridge web view with two extra observers: a scroll callback forwarded after normal scroll
 * handling, and a custom click listener fired on each touch-up. JS objects can be registered with
 * no namespace or under their class's simple name.
 */
package com.xm.ark.adcore.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import wendu.dsbridge.DWebView;

/**
 * 能监听滚动和点击的 WebView，JS 接口经 DSBridge 注册
 */
public class ObservableWebView extends DWebView {

    private OnScrollChangedCallback mOnScrollChangedCallback;
    private View.OnClickListener mCustomOnClickListener;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJavascriptInterface(Object javascriptInterface) {
        // A null namespace registers the object with DSBridge without a namespace.
        addJavascriptObject(javascriptInterface, null);
    }

    public void addJavascriptInterface(Object javascriptInterface) {
        // For example, a TuiAHdWebInterface instance is registered under the namespace
        // TuiAHdWebInterface; two objects of the same class use the same name.
        addJavascriptObject(javascriptInterface, javascriptInterface.getClass().getSimpleName());
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public void setCustomOncliclListener(View.OnClickListener listener) {
        mCustomOnClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener fires on every finger lift, including the end of a scroll. The event still
        // goes to the web view, so links and scrolling keep working.
        if (event.getAction() == MotionEvent.ACTION_UP && mCustomOnClickListener != null) {
            mCustomOnClickListener.onClick(this);
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
