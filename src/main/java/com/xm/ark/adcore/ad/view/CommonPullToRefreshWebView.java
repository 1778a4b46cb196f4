/*
 * Swipe-to-refresh container wrapping one ObservableWebView that fills it, and bridging refresh
 * events to an unnamed.OnRefreshListener. A user pull and autoRefresh both call that listener with
 * this view, and finishRefresh hides the spinner.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.RefreshLayout;

/**
 * 可下拉刷新的网页
 */
public class CommonPullToRefreshWebView extends SwipeRefreshLayout implements RefreshLayout {

    private final ObservableWebView mWebView;
    private unnamed.OnRefreshListener mOnRefreshListener;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new ObservableWebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // super is used because this class declares its own setOnRefreshListener overload with a
        // different listener type. The lambda reads the field at pull time, so a listener set
        // later still receives pulls.
        super.setOnRefreshListener(() -> {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh(this);
            }
        });
    }

    public ObservableWebView getRefreshableView() {
        return mWebView;
    }

    public void setOnRefreshListener(unnamed.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setPullEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void autoRefresh() {
        setRefreshing(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
