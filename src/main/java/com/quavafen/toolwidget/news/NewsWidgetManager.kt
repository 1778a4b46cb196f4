/*
 * Checks whether a widget is placed on the home screen, reports widget state to a server,
 * refreshes the news widget and forwards tracking events to StatisticsTracker. refresh fetches a
 * hot-search list and caches it as JSON in PreferenceStore2. It then builds NewsWidget5x2View
 * whether the request succeeded or failed, so the widget is redrawn from whatever cache exists.
 * loadNews and updateNews both go through the one private report request.
 */
package com.quavafen.toolwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.alibaba.fastjson.JSON
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.network.NetworkInfo2
import com.obraren.tool.network.RequestFactory
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.statistics.StatisticsTracker
import com.obraren.tool.utils.LogUtils2
import com.quavafen.toolwidget.R
import com.quavafen.toolwidget.bean.BaiduInfoDataNew
import com.quavafen.toolwidget.view.NewsWidget5x2View
import unnamed.PreferenceStore2

/**
 * 桌面小组件：是否已添加、添加/移除上报、热搜列表的拉取和刷新、埋点
 */
object NewsWidgetManager {

    private val TAG = StringDecryptor.decode("")

    @JvmStatic
    fun isWidgetAdded(context: Context?, c: Class<*>): Boolean {
        // A null context counts as no widget added rather than failing.
        context ?: return false
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, c))
        // True when at least one instance of provider class c is placed; a null or empty id array
        // means none.
        return ids != null && ids.isNotEmpty()
    }

    /**
     * 上报步数小组件的状态（开关已写入），backflow 为添加来源
     */
    @JvmStatic
    fun loadNews(type: String, backflow: String = "") {
        report(type, backflow)
    }

    /**
     * 上报新闻小组件的状态（开关已写入），data 为添加来源
     */
    @JvmStatic
    fun updateNews(type: String, data: String = "") {
        report(type, data)
    }

    /**
     * Posts type, source and PreferenceStore2.flagValue; the outcome is only logged, so callers
     * get no result back.
     */
    private fun report(type: String, source: String) {
        RequestFactory.createRequest(NetworkInfo2.getUrl(StringDecryptor.decode("")))
            .addParam(StringDecryptor.decode(""), type)
            .addParam(StringDecryptor.decode(""), source)
            .addParam(StringDecryptor.decode(""), PreferenceStore2.flagValue)
            .enqueue(object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    LogUtils2.log(TAG, StringDecryptor.decode("") + type)
                }

                override fun onFailure(code: String?, msg: String?) {
                    LogUtils2.log(TAG, StringDecryptor.decode("") + code + msg)
                }
            })
    }

    /**
     * 拉取热搜列表存入缓存，再按缓存刷新新闻小组件
     */
    @JvmStatic
    fun refresh(context: Context) {
        // Only the application context is kept by the async callbacks, not the caller's context.
        val appContext = context.applicationContext
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
            .enqueue(object : IResponse<List<BaiduInfoDataNew>> {
                override fun onSuccess(response: List<BaiduInfoDataNew>?) {
                    // A null or empty list leaves the previous cache in place instead of
                    // overwriting it.
                    if (!response.isNullOrEmpty()) {
                        PreferenceStore2.stringValue = JSON.toJSONString(response)
                    }
                    NewsWidget5x2View(appContext, appContext.packageName, R.layout.news_app_widget)
                }

                override fun onFailure(code: String?, msg: String?) {
                    LogUtils2.log(TAG, StringDecryptor.decode("") + code + msg)
                    // The widget is rebuilt on failure too, so it shows the last cached list.
                    NewsWidget5x2View(appContext, appContext.packageName, R.layout.news_app_widget)
                }
            })
    }

    @JvmStatic
    fun track(eventName: String, value: String) {
        StatisticsTracker.track(eventName, value)
    }

    @JvmStatic
    fun logAction(eventName: String, action: String) {
        StatisticsTracker.track(eventName, action)
    }

    @JvmStatic
    fun trackWidgetEvent(eventName: String, value: String?, source: String) {
        // A null value falls back to source as the tracked value.
        StatisticsTracker.track(eventName, value ?: source)
    }

    @JvmStatic
    fun updateState(state: String) {
        StatisticsTracker.track(state, "")
    }
}
