/*
 * Reloads only when the top activity implements IBaseWebViewContainer. With no activity on top, or
 * an activity of another kind, the call does nothing.
 */
package com.quavafen.stepaward.business.web;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 应用里的网页
 */
public class WebUtils {

    /**
     * 重新加载前台的网页容器
     */
    public static void reload() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof IBaseWebViewContainer) {
            ((IBaseWebViewContainer) activity).reload();
        }
    }
}
