/*
 * Status bar helpers: setTranslate makes the bar transparent and lays content out beneath it,
 * optionally with dark icons; setStatusBar sets explicit bar colors and flips only the dark-icon
 * bit; setFadeStatusBarHeight sizes a placeholder view to the bar's height so content below it is
 * not covered.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏: 透明沉浸与占位高度
 */
public class StatusBarUtil {

    public static void setTranslate(Activity activity) {
        setTranslate(activity, false);
    }

    /**
     * @param darkText 状态栏文字是否为深色
     */
    public static void setTranslate(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        translateDialog(window);
        // The decor flags are then replaced outright, so the layout flags translateDialog OR'd in
        // are restated here and any other flags are dropped.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        // Translucent status must be cleared and bar backgrounds drawn by the window, or the
        // transparent color set below does not take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ORs into the current flags so existing ones survive while content is laid out behind the
        // status bar.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏颜色
     *
     * @param darkText 状态栏文字是否为深色
     */
    public static void setStatusBar(Activity activity, boolean darkText, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        // Starting from the current flags means only the light-status-bar bit changes.
        int flags = window.getDecorView().getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 让占位 View 的高度等于状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View fadeView) {
        if (fadeView == null) {
            return;
        }
        ViewGroup.LayoutParams params = fadeView.getLayoutParams();
        // A view without layout params, e.g. one not yet added to a parent, is left unchanged.
        if (params != null) {
            params.height = getStatusBarHeight(context);
            fadeView.setLayoutParams(params);
        }
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension; when it is not found the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
