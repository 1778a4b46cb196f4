/*
 * Adds building the widget's RemoteViews to the lifecycle callbacks.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 桌面小部件视图生成器，由宿主提供
 */
public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
