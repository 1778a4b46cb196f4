/*
 * Sets a placeholder view's height to the status bar height, so content laid out after it starts
 * below the bar.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

public class DeviceInfoUtils {

    /**
     * 占位 view 的高度设为状态栏高度
     */
    public static void fitViewToStatusBarHeight(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view must already have layout params from a parent or from inflation; otherwise
        // params is null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
