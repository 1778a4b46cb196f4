/*
 * Pushes new data, of any type, into a widget's display.
 */
package com.xm.ark.support.functions.widget;

/**
 * 以新数据刷新桌面小部件
 */
public interface IWidgetUpdater {

    void updateWidget(Object data);
}
