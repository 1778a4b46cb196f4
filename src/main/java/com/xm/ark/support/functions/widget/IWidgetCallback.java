/*
 * Widget lifecycle callbacks for enable, disable, receive and update, each tagged with widgetType
 * so one implementation can serve both widget kinds.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小部件回调，widgetType：1 {@link NewAppWidget}，2 {@link EmptyWidget}
 */
public interface IWidgetCallback {

    void onEnable(Context context, int widgetType);

    void onDisable(Context context, int widgetType);

    void onReceive(Context context, Intent intent, int widgetType);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int widgetType);
}
