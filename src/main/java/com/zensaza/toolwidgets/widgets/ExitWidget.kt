/*
 * Drives a home-screen widget that shows a step count with a colour-coded icon and opens the main
 * activity when tapped. Other code calls sendRefreshBroadcast with today's steps, and onReceive
 * matches the refresh action and pushes new RemoteViews to every instance of this provider through
 * refreshWidget. onUpdate, called by the system, draws each widget id with zero steps, so a real
 * count appears only after a refresh broadcast. Enable and disable events are only logged and
 * tracked.
 */
package com.zensaza.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.TrackUtils
import com.zensaza.toolwidgets.R
import com.obraren.step_obraren.SceneStringResolver
import com.obraren.tool.utils.LogUtils2

import unnamed.RouteServiceManager

/**
 * desc   : 实现退出插件的业务逻辑（AppWidgetProvider）
 */
class ExitWidget : AppWidgetProvider() {

    companion object {

        private val TAG = SceneStringResolver.resolve("")
        private val ACTION_REFRESH = SceneStringResolver.resolve("")

        /**
         * 把今天的步数发给退出插件刷新
         */
        @JvmStatic
        fun sendRefreshBroadcast(context: Context, steps: Int) {
            // An explicit component intent, so the broadcast is delivered to this provider alone.
            val intent = Intent(context, ExitWidget::class.java)
            intent.action = ACTION_REFRESH
            intent.putExtra(SceneStringResolver.resolve(""), steps)
            context.sendBroadcast(intent)
        }
    }

    private fun createWidgetViews(context: Context, steps: Int): RemoteViews {
        return RemoteViews(context.packageName, R.layout.layout_widget_exit_step).apply {

            // 设置步数图标图片
            if (steps <= 500) {
                // 0 - 500：红色图标
                setImageViewResource(R.id.iv_step, R.drawable.icon_step_red)
            } else if (steps <= 1000) {
                // 501 - 1000：黄色图标
                setImageViewResource(R.id.iv_step, R.drawable.icon_step_yellow)
            } else {
                // > 1000：绿色图标
                setImageViewResource(R.id.iv_step, R.drawable.icon_step_green)
            }

            // 设置步数文字
            setTextViewText(R.id.tv_step, steps.toString())

            // 设置点击事件
            val intent = Intent(context, RouteServiceManager.getInstance().getMainService().getMainActivity())
            intent.action = SceneStringResolver.resolve("")
            intent.putExtra(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""))
            // NEW_TASK is needed to start an activity from a widget context, and CLEAR_TASK with
            // it clears the existing task so the main activity starts fresh.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // The two hook calls bracket PendingIntent.getActivity with the same request code 90,
            // intent and flags, so the analytics helper sees exactly the pending intent that is
            // created.
            PushAutoTrackHelper.hookIntentGetActivity(context, 90, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // The fixed request code 90 with FLAG_UPDATE_CURRENT means each rebuild reuses the
            // same PendingIntent and replaces its extras instead of adding a new one.
            val pendingIntent = PendingIntent.getActivity(
                context,
                90,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                pendingIntent, context, 90,
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
            setOnClickPendingIntent(R.id.rl_root, pendingIntent)
        }
    }

    private fun refreshWidget(context: Context, steps: Int) {
        val remoteViews = createWidgetViews(context, steps)

        // Updating by ComponentName applies the same views to every placed instance of this
        // widget, not only to one id.
        val componentName = ComponentName(context, ExitWidget::class.java)
        val appWidgetManager = AppWidgetManager.getInstance(context)

        appWidgetManager.updateAppWidget(componentName, remoteViews)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)

        LogUtils2.log(TAG, SceneStringResolver.resolve(""))
        TrackUtils.track(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""))
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)

        LogUtils2.log(TAG, SceneStringResolver.resolve(""))
        TrackUtils.track(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""))
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Calling super keeps AppWidgetProvider's dispatch of system widget broadcasts to
        // onUpdate, onEnabled and onDisabled.
        super.onReceive(context, intent)

        if (ACTION_REFRESH == intent?.action) {
            // A missing extra defaults to 0, which shows "0" with the red icon.
            val steps = intent.getIntExtra(SceneStringResolver.resolve(""), 0)
            LogUtils2.log(
                TAG,
                SceneStringResolver.resolve("") + steps
            )
            refreshWidget(context, steps)
        } else {
            LogUtils2.log(TAG, SceneStringResolver.resolve(""))
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        LogUtils2.log(TAG, SceneStringResolver.resolve(""))
        for (widgetId in appWidgetIds) {
            LogUtils2.log(TAG, SceneStringResolver.resolve("") + widgetId)
            // Always 0 here, so a system update overwrites any count shown earlier until the next
            // refresh broadcast.
            val views = createWidgetViews(context, 0)
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
