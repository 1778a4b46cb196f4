/*
 * A recyclable list row that holds one InfoItem at a time. bind records the item and remove
 * listener, then lets the item supply its view through setContent. An item reports failure through
 * remove, which forwards to the listener, and release frees the current item.
 */
package com.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 信息流列表项视图
 */
public final class InfoItemView extends FrameLayout {

    private InfoItem item;
    private OnRemoveListener removeListener;

    public InfoItemView(Context context) {
        super(context);
    }

    void bind(InfoItem item, OnRemoveListener removeListener) {
        this.item = item;
        this.removeListener = removeListener;
        item.bind(this);
    }

    void setContent(View content) {
        removeAllViews();
        // A view can have only one parent, and addView throws if content is still attached
        // elsewhere, as a reused container from another row would be.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Without a listener, the removal request is dropped.
     */
    void remove(InfoItem src) {
        if (removeListener != null) {
            removeListener.onRemove(src);
        }
    }

    public void release() {
        if (item != null) {
            item.release();
            item = null;
        }
    }

    public interface OnRemoveListener {

        void onRemove(InfoItem src);
    }
}
