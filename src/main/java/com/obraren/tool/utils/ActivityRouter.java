/*
 * Sends a newly created activity on to the configured home screen. It skips the hop when no home
 * class is set, when the activity already is the home class, or when its class is in the exclusion
 * list. Before starting the home screen, it marks the ad config as shown.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.content.Intent;

import com.obraren.tool.bucket.ToolBootstrap;

import java.util.List;

import unnamed.AdConfigHelper;

/**
 * 按配置把新建的页面转到首页，每次启动一次
 */
public class ActivityRouter {

    public static void route(Activity activity, List<Class<?>> excludedActivities) {
        Class<?> homeClass = ToolBootstrap.getConfig().getHomeClass();
        // A null exclusion list excludes nothing, and matching is by exact class, so a subclass of
        // an excluded activity is still routed.
        if (homeClass == null || homeClass == activity.getClass()
                || (excludedActivities != null && excludedActivities.contains(activity.getClass()))) {
            return;
        }
        AdConfigHelper.setShown(true);
        activity.startActivity(new Intent(activity, homeClass));
    }
}
