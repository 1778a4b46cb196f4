/*
 * A vertical, centered layout that inflates the load-failure view into itself and forwards taps on
 * its retry text to one replaceable listener. hide sets it to GONE, and nothing here shows it
 * again.
 */
package com.quavafen.stepaward.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quavafen.stepaward.R;

/**
 * 加载失败页：点击重试
 */
public class LoadFailView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener onRefreshListener;

    public LoadFailView(Context context) {
        this(context, null);
    }

    public LoadFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_load_fail, this, true);
        // The listener is read at tap time, so it can be set after construction. While it is null,
        // a tap does nothing.
        findViewById(R.id.tv_retry).setOnClickListener(v -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
