/*
 * A placeholder widget provider whose view is only the empty layout with one click action over the
 * whole widget. The click target is a static field. setClickTarget replaces it and redraws every
 * instance at once. Both update paths go through bindClickIntent, which picks an activity intent
 * for the target or the app's launch intent. Lifecycle events go to an optional static callback,
 * tagged 2 on enable and disable and 1 on receive and update.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 用于占位的桌面小部件
 */
public class EmptyWidget extends AppWidgetProvider {
    /**
     * Activity opened on click; while it is null, taps use the app launch intent instead.
     */
    private static Class<?> clickTargetClass;

    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 创建空部件视图
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        // 添加点击Intent
        bindClickIntent(context, views);
        // 更新App Widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Builds one RemoteViews and applies it to every instance of this provider through its
     * ComponentName. This lets a click-target change take effect without waiting for a system
     * update broadcast.
     */
    static void updateAllWidgets(Context context) {
        // 获取AppWidgetManager实例
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        // 创建空部件视图
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        // 添加点击Intent
        bindClickIntent(context, views);
        // 更新App Widget
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        appWidgetManager.updateAppWidget(componentName, views);
    }

    /**
     * The target is stored before the redraw so that bindClickIntent picks up the new value.
     */
    static void setClickTarget(Context context, Class<?> clickTarget) {
        EmptyWidget.clickTargetClass = clickTarget;
        updateAllWidgets(context);
    }

    /**
     * 添加点击事件
     */
    private static void bindClickIntent(Context context, RemoteViews views) {
        // Chooses the intent from the current static target, so each redraw reflects the latest
        // setClickTarget call.
        PendingIntent pendingIntent = null;
        if (clickTargetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.createActivityPendingIntent(context, SceneStringResolver.decode(""), clickTargetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.createLaunchPendingIntent(context, SceneStringResolver.decode(""));
        }
        // 设置整个部件的点击事件
        views.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    /**
     * Optional static listener; while it is null, lifecycle events are handled locally only.
     */
    private static IWidgetCallback callback;

    /**
     * 设置桌面小部件回调。
     */
    public static void setWidgetCallback(IWidgetCallback callback) {
        EmptyWidget.callback = callback;
    }

    public EmptyWidget() {
        super();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            // Disable is reported with type 2 here, while receive and update in this class use
            // type 1.
            callback.onDisable(context, 2);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Two statistics events are uploaded when the first instance of this widget is enabled.
        StatisticsManager.getInstance(context).uploadEvent(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
        StatisticsManager.getInstance(context).uploadEvent(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive dispatches update, enable and disable broadcasts to the methods below
        // first. For such a broadcast, the callback sees that event before its onReceive.
        super.onReceive(context, intent);
        if (callback != null) {
            callback.onReceive(context, intent, 1);
        }
    }

    /**
     * Each listed instance is redrawn with a fresh view and click intent, and only then is the
     * callback told.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // 更新所有App Widget实例
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }
}
