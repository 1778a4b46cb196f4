/*
 * Static helpers that run a cleanup once when a given view, or any view, leaves a container.
 */
package com.xm.ark.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告视图离开容器时的清理
 */
public class AdViewController {

    /**
     * 广告视图从容器中移除时执行清理
     */
    public static void registerViewCleanup(ViewGroup container, View adView, Runnable cleanup) {
        // A ViewGroup holds one hierarchy listener, so this replaces any listener the container
        // already had.
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // A null adView means the first removal of any child triggers cleanup.
                if (adView == null || child == adView) {
                    // The listener removes itself before cleanup, so cleanup runs at most once per
                    // registration.
                    container.setOnHierarchyChangeListener(null);
                    cleanup.run();
                }
            }
        });
    }

    /**
     * 容器中的视图 (view 为空时任一视图) 被移除时执行回调
     */
    public static void removeViews(ViewGroup container, View view, Runnable onRemoved) {
        registerViewCleanup(container, view, onRemoved);
    }
}
