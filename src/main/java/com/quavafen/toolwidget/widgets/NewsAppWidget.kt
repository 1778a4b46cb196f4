/*
 * Runs a home-screen news widget provider. Broadcasts reach onReceive, which compares the action
 * with three decoded strings. One branch tracks a click and opens NewSearchActivity with a news id
 * and type. Another rebuilds NewsWidget5x2View and pushes it to every instance of this provider.
 * The third sets PreferenceStore2.flagValue, passes the intent's data to NewsWidgetManager and
 * asks it to refresh. onUpdate builds a fresh view for each widget id, and onDisabled clears the
 * flag.
 */
package com.quavafen.toolwidget.widgets

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.StringUtils
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.activity.NewSearchActivity
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.quavafen.toolwidget.view.NewsWidget5x2View
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.LogUtils2
import unnamed.PreferenceStore2

/**
 * Implementation of App Widget functionality.
 */
class NewsAppWidget : BaseAppWidgetProvider() {


    /**
     * Reassigned on every rebuild and only read right after it is assigned, so it holds no state
     * between broadcasts.
     */
    private lateinit var widgetView: NewsWidget5x2View

    /**
     * Type 1 sends one tracking pair. Every other value, including the 0 default used when the
     * extra is missing, sends the other pair.
     */
    private fun trackClick(clickType: Int) {
        if (clickType == 1) {
            NewsWidgetManager.track(StringDecryptor.decode(""), StringDecryptor.decode(""))
        } else {
            NewsWidgetManager.track(StringDecryptor.decode(""), StringDecryptor.decode(""))
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
        }
    }

    /**
     * 自己所有新闻小组件全部移除 可能为0个
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Reverses the true value that the data branch in onReceive writes.
        PreferenceStore2.flagValue = false

        // Unlike the call in onReceive, this call to updateNews passes no data.
        NewsWidgetManager.updateNews(StringDecryptor.decode(""))
        LogUtils2.log(
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Enter relevant functionality for when the first widget is created
        LogUtils2.log(
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
    }


    override fun onReceive(context: Context, intent: Intent?) {
        // super runs before the null checks, so the base handling happens even for intents this
        // method then ignores.
        super.onReceive(context, intent)
        intent ?: return
        val action = intent.action ?: return

        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + action)

        if (StringUtils.equals(action, StringDecryptor.decode(""))) {
            // A missing type extra reads as 0, which trackClick handles as the non-1 case.
            val type = intent.getIntExtra(StringDecryptor.decode(""), 0)
            trackClick(type)

            val startIntent = Intent(context, NewSearchActivity::class.java)
            // If the extra is absent, newsId is null and is forwarded unchanged.
            val newsId = intent.getStringExtra(StringDecryptor.decode(""))
            startIntent.putExtra(StringDecryptor.decode(""), newsId)
            val newsType = intent.getIntExtra(StringDecryptor.decode(""), 0)
            startIntent.putExtra(StringDecryptor.decode(""), newsType)
            // The receiver's context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(startIntent)
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))
        }

        if (StringUtils.equals(action, StringDecryptor.decode(""))) {
            widgetView = NewsWidget5x2View(
                context,
                context.packageName,
                R.layout.news_app_widget
            )
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Updating by ComponentName replaces the views of all instances of this provider at
            // once, whereas updateWidget targets a single id.
            appWidgetManager.updateAppWidget(
                ComponentName(context, NewsAppWidget::class.java),
                widgetView
            )
            LogUtils2.log(
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
        }


        if (StringUtils.equals(action, StringDecryptor.decode(""))) {
            PreferenceStore2.flagValue = true
            // A missing extra becomes an empty string, so updateNews always gets non-null data.
            val data = intent.getStringExtra(StringDecryptor.decode("")) ?: ""
            NewsWidgetManager.updateNews(StringDecryptor.decode(""), data = data)
            LogUtils2.log(
                StringDecryptor.decode(""),
                StringDecryptor.decode("")
            )
            NewsWidgetManager.refresh(context)
        }

    }

    override fun onRestored(
        context: Context?,
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils2.logEvent(
            StringDecryptor.decode(""),
            StringDecryptor.decode("")
        )
    }

    /**
     * Each id the system passes gets its own newly built view through updateWidget.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }
    @SuppressLint("RemoteViewLayout")
    fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // A new view is built on each call, and the field keeps only the latest one.
        widgetView = NewsWidget5x2View(context, context.packageName, R.layout.news_app_widget)

        appWidgetManager.updateAppWidget(appWidgetId, widgetView)
    }
}
