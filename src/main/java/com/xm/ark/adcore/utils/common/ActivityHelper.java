/*
 * Resizes the activity's first content child on every global layout to fit the visible window
 * area. release removes the listener and drops the view.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时不会自动缩小内容，这里按可见区域调整内容的高度
 */
public class ActivityHelper {

    private View contentChild;
    private int usableHeightPrevious;
    /**
     * Kept as one field so that release removes the same listener instance that was added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::resizeChild;

    public ActivityHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);
        // An empty content view leaves the helper inert.
        if (contentChild != null) {
            contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    private void resizeChild() {
        Rect visible = new Rect();
        contentChild.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        // Skips the work when the height is unchanged, so the layout request below does not keep
        // triggering itself.
        if (usableHeight <= 0 || usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = contentChild.getRootView().getHeight();
        ViewGroup.LayoutParams params = contentChild.getLayoutParams();
        // With a root of 2000 and 1200 visible, 800 is hidden, which is more than 500, so the
        // height becomes 1200. With 1900 visible, only 100 is hidden, so the height becomes
        // MATCH_PARENT.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        contentChild.requestLayout();
        usableHeightPrevious = usableHeight;
    }

    public void release() {
        if (contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            contentChild = null;
        }
    }
}
