/*
 * Runs a home-screen step widget and reacts to its broadcasts. Enabling and disabling set the
 * shared PreferenceStore2 flag to true or false and log the change; enabling also tracks an event,
 * and disabling asks NewsWidgetManager to load news. onReceive matches the intent action against
 * the companion constants to do one of three things: start the configured activity with an index
 * extra, rebuild the view and push it to every instance of this widget, or set the flag and load
 * news with a backflow extra. The refresh branch and onUpdate both build a fresh StepWidgetView
 * and hand it to AppWidgetManager.
 */
package com.zensaza.toolwidgets.widgets

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.StringUtils
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.view.StepWidgetView
import com.obraren.tool.bucket.ToolBootstrap
import com.obraren.tool.utils.LogUtils2
import unnamed.PreferenceStore2

class StepWidgets : BaseAppWidgetProvider() {

    /**
     * Replaced by a new view on each refresh or update, and read only right after it is built.
     */
    private var widgetView: StepWidgetView? = null

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        appWidgetIds.forEach {
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        PreferenceStore2.flagValue = false
        NewsWidgetManager.loadNews(
            com.obraren.step_obraren.StringDecryptor.decode("")
        )
        LogUtils2.log(
            TAG,
            com.obraren.step_obraren.StringDecryptor.decode("")
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        PreferenceStore2.flagValue = true
        LogUtils2.log(
            TAG,
            com.obraren.step_obraren.StringDecryptor.decode("")
        )
        SensorsTracker.trackWithPairs(
            com.obraren.step_obraren.StringDecryptor.decode(""),
            com.obraren.step_obraren.StringDecryptor.decode(""),
            com.obraren.step_obraren.StringDecryptor.decode("")
        )

    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)

        // A null intent or a null action returns here, so the checks below always see a non-null
        // action even though its type is nullable.
        val action: String? = intent?.action ?: return
        LogUtils2.log(TAG, com.obraren.step_obraren.StringDecryptor.decode("") + action)
        // These are three separate ifs, not else-ifs, so an action equal to more than one constant
        // runs every matching branch.
        if (StringUtils.equals(action, ACTION_OPEN_ACTIVITY)) {
            onOpenAction()
            // The target activity comes from ToolBootstrap's config, and NEW_TASK is needed
            // because a receiver's context has no activity task to start into.
            val launchIntent = Intent(context, ToolBootstrap.config().activityClass)
            // Copies the index across, using 0 when the broadcast carries none; the !! cannot
            // throw, because a null intent has already returned.
            launchIntent.putExtra(EXTRA_INDEX, intent!!.getIntExtra(EXTRA_INDEX, 0))
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(launchIntent)
            SensorsTracker.trackWithPairs(
                com.obraren.step_obraren.StringDecryptor.decode(""),
                com.obraren.step_obraren.StringDecryptor.decode(""),
                com.obraren.step_obraren.StringDecryptor.decode("")
            )
            LogUtils2.log(
                TAG,
                com.obraren.step_obraren.StringDecryptor.decode("")
            )
        }

        if (StringUtils.equals(action, ACTION_REFRESH)) {
            widgetView = StepWidgetView(context, context.packageName, R.layout.layout_widget_step)
            widgetView?.refreshWidget()
            // Addressing the provider's ComponentName updates all of its instances at once,
            // whereas updateWidget targets a single id.
            AppWidgetManager.getInstance(context)
                    .updateAppWidget(ComponentName(context, StepWidgets::class.java), widgetView)

            LogUtils2.log(
                TAG,
                com.obraren.step_obraren.StringDecryptor.decode("")
            )
        }

        if (StringUtils.equals(action, com.obraren.step_obraren.StringDecryptor.decode(""))) {
            PreferenceStore2.flagValue = true
            // A missing extra becomes an empty string, so loadNews always gets a non-null
            // backflow.
            var backflow = intent?.getStringExtra(
                com.obraren.step_obraren.StringDecryptor.decode(
                    ""
                )
            ) ?: ""
            NewsWidgetManager.loadNews(
                com.obraren.step_obraren.StringDecryptor.decode(""),
                backflow = backflow
            )
            LogUtils2.log(
                TAG,
                com.obraren.step_obraren.StringDecryptor.decode(
                    ""
                )
            )
            SensorsTracker.trackWithPairs(
                com.obraren.step_obraren.StringDecryptor.decode(""),
                com.obraren.step_obraren.StringDecryptor.decode(""),
                com.obraren.step_obraren.StringDecryptor.decode("")
            )
        }
    }

    private fun onOpenAction() {
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils2.logEvent(
            com.obraren.step_obraren.StringDecryptor.decode(""),
            com.obraren.step_obraren.StringDecryptor.decode(
                ""
            )
        )
    }

    companion object {

        @JvmField
        val TAG = com.obraren.step_obraren.StringDecryptor.decode("")

        /**
         * 打开应用的action
         */
        @JvmField
        val ACTION_OPEN_ACTIVITY = com.obraren.step_obraren.StringDecryptor.decode("")

        /**
         * 刷新的Action
         */
        @JvmField
        val ACTION_REFRESH = com.obraren.step_obraren.StringDecryptor.decode("")
        /**
         * Key of the int extra that carries the index from the open-activity broadcast into the
         * launched activity.
         */
        @JvmField
        val EXTRA_INDEX = com.obraren.step_obraren.StringDecryptor.decode("")
    }

    override fun onUpdate(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // Each id is updated on its own and gets its own freshly built view.
        appWidgetIds.forEach { widgetId ->
            updateWidget(
                context,
                appWidgetManager,
                widgetId
            )
        }
    }

    @SuppressLint("RemoteViewLayout")
    fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
    ) {

        // The view is built on the app's package and the step layout, and refreshWidget runs
        // before updateAppWidget so it is filled in before it is sent.
        widgetView = StepWidgetView(context, context.packageName, R.layout.layout_widget_step)
        widgetView?.refreshWidget()

        // 更新界面
        appWidgetManager.updateAppWidget(appWidgetId, widgetView)
    }
}
