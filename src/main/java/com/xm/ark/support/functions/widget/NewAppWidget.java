/*
 * The main widget provider. Its views come from a static update listener when one is set, or else
 * from a layout looked up by name in the app's resources, with the bundled layout as fallback.
 * performUpdate is the single path for updating one instance or all of them, with NULL_ID as the
 * marker for all. Enabling marks the widget as enabled in the widget preferences, uploads a
 * statistic and may add shortcuts for EmptyWidget, and disabling clears the widget flag. Each
 * lifecycle event is forwarded to the listener with type 1.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    public static final String TAG = NewAppWidget.class.getSimpleName();

    /**
     * Sentinel given to performUpdate meaning "update every instance of this provider" rather than
     * one id.
     */
    public static final int NULL_ID = -999;

    /**
     * A widget callback that also produces the RemoteViews used for each update.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }

    static void updateSingleWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        performUpdate(context, appWidgetManager, appWidgetId);
    }

    /**
     * Passes a null manager, which performUpdate fetches itself, and the NULL_ID sentinel so all
     * instances are redrawn.
     */
    static void updateAllWidgets(Context context) {
        performUpdate(context, null, NULL_ID);
    }

    /**
     * Shortcuts for EmptyWidget are added only when both the guide setting and the other flag are
     * on. A failure while adding is caught and printed, and the statistics event is still
     * uploaded. Otherwise, the guide check comes first, so when both are off only the guide
     * message is logged.
     */
    private void setupShortcuts(Context context) {
        WidgetSpUtil spUtil = WidgetSpUtil.getInstance(context);
        if (spUtil.isGuideEnabled() && spUtil.isOtherFlagSet()) {
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).uploadEvent(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
        } else if (!spUtil.isGuideEnabled()) {
            Logger.logInfo(TAG, SceneStringResolver.decode(""));
        } else if (!spUtil.isOtherFlagSet()) {
            Logger.logInfo(TAG, SceneStringResolver.decode(""));
        }
    }

    private static int getLayoutResId(Context context) {
        // getIdentifier returns 0 when no resource has that name and type, which makes the bundled
        // layout the fallback.
        int id = context.getResources().getIdentifier(SceneStringResolver.decode(""), SceneStringResolver.decode(""), context.getPackageName());
        if (id <= 0) {
            id = R.layout.new_app_widget;
        }
        return id;
    }

    /**
     * @param appWidgetManager 为空时自动获取
     * @param appWidgetId      为{@link #NULL_ID}时更新所有组件
     */
    private static void performUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews views;
        // A listener's views replace the default layout entirely and are applied exactly as
        // returned.
        if (updateListener != null) {
            views = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logInfo(TAG, SceneStringResolver.decode(""));
            // 获取布局id
            views = new RemoteViews(context.getPackageName(), getLayoutResId(context));
        }
        Logger.logDebug(TAG, SceneStringResolver.decode("") + appWidgetId);
        // 更新App Widgets
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, views);
        } else {
            // 更新所有组件
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), views);
        }
    }

    /**
     * Static listener shared by all provider instances; WidgetApi.setWidgetViewGenerator installs
     * it.
     */
    private static IWidgetUpdateListener updateListener;

    /**
     * 设置小部件更新监听
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        NewAppWidget.updateListener = listener;
    }


    public NewAppWidget() {
        super();
    }

    @Override
    public void onDisabled(Context context) {
        LogUtils.logi(TAG, SceneStringResolver.decode(""));
        // The widget flag is cleared when the last instance is removed, before the listener is
        // told with type 1.
        WidgetSpUtil.getInstance(context).clearWidgetFlag();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        LogUtils.logi(TAG, SceneStringResolver.decode(""));
        // 标记WIDGET已被启用
        WidgetSpUtil.getInstance(context).markWidgetEnabled();
        StatisticsManager.getInstance(context).uploadEvent(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
        setupShortcuts(context);
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
    }

    /**
     * Each id is redrawn through performUpdate before the listener's onUpdate is called with the
     * same ids.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.logi(TAG, SceneStringResolver.decode(""));
        // 更新所有App Widget实例
        for (int appWidgetId : appWidgetIds) {
            updateSingleWidget(context, appWidgetManager, appWidgetId);
        }
        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }
    }


}
