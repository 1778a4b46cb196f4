/*
 * Base for widget views: generateWidgetView inflates the subclass's getLayoutRes into a new
 * RemoteViews and lets bindViews fill it. The widget lifecycle callbacks are empty defaults that
 * subclasses override as needed. Helpers build click PendingIntents through
 * WidgetPendingIntentUtil and trigger a refresh of all widgets.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 封装了Remoteviews的View，提供IWidgetViewGenerator和IWidgetUpdater两个功能。
 * 基础的widget可以实现此类，自行定义如何构建不同的View。
 */
public abstract class BaseWidgetView
        implements IWidgetViewGenerator, IWidgetUpdater {

    /**
     * A new RemoteViews is built on each call, so nothing from an earlier bind carries over.
     */
    private RemoteViews createRemoteViews(Context context) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(remoteViews);
        return remoteViews;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews remoteViews);


    /**
     * 手动触发桌面部件的的更新操作
     *
     * @param context 应用的Context
     */
    protected void notifyWidgetDataChange(Context context) {
        // Refreshes every widget through NewAppWidget, not just the one backed by this view.
        NewAppWidget.updateAllWidgets(context);
    }

    @Override
    public RemoteViews generateWidgetView(Context context) {
        return createRemoteViews(context);
    }

    @Override
    public void onEnable(Context context, int appWidgetId) {
    }

    @Override
    public void onDisable(Context context, int appWidgetId) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds, int appWidgetId) {
    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {
    }

    /**
     * The type string is passed through to the activity PendingIntent so the click's receiver can
     * tell which widget was clicked.
     */
    protected PendingIntent generateClickPendingIntent(Context context, String type) {
        return WidgetPendingIntentUtil.createActivityPendingIntent(
                context, SceneStringResolver.resolve(""), type);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.createLaunchPendingIntent(
                context, SceneStringResolver.resolve(""));
    }
}
