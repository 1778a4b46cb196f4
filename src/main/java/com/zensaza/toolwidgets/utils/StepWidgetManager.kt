/*
 * Throttles and schedules refreshes of the step home-screen widget, and asks the launcher to pin
 * it. updateWidgets checks the last-check time persisted in WeatherStepCache and fetches weather
 * through StepWidgetViewModel at most once per REFRESH_INTERVAL. On a successful fetch it
 * broadcasts an update to StepWidgets and starts a repeating timer that resends the same
 * broadcast. sendUpdateBroadcast sends only when NewsWidgetManager reports the widget as added.
 * requestPinWidget builds a PendingIntent carrying ACTION_PIN_WIDGET and the caller's source,
 * which the platform broadcasts back to StepWidgets when the pin succeeds.
 */
package com.zensaza.toolwidgets.utils

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.base.utils.SensorsTracker
import com.quavafen.toolwidget.news.NewsWidgetManager
import com.zensaza.toolwidgets.vm.StepWidgetViewModel
import com.zensaza.toolwidgets.widgets.StepWidgets
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.statistics.StatisticsTracker
import com.obraren.tool.utils.LogUtils2
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.random.Random
import unnamed.PreferenceStore2
import unnamed.RangeUtils

object StepWidgetManager {
    // 添加小部件的动作
    @JvmField
    val ACTION_PIN_WIDGET = StringDecryptor.decode("")
    @JvmField
    val EXTRA_SOURCE = StringDecryptor.decode("")
    // 定义刷新间隔，单位为毫秒
    const val REFRESH_INTERVAL = 15 * 60 * 1000 // 15分钟

    /**
     * Held only in memory, so it resets when the process restarts while the persisted last-check
     * time does not. A new process therefore starts its timer only after the next successful
     * fetch.
     */
    private var timerStarted = false
    /**
     * 更新所有步数小组件
     * @param application Application实例，用于获取天气数据
     */
    @JvmStatic
    fun updateWidgets(application: Application) {
        // 上报统计
        SensorsTracker.trackWithPairs(
            StringDecryptor.decode(""),
            StringDecryptor.decode(""),
            StringDecryptor.decode(""))
        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))
        // getLastCheckTime defaults to 0, so the first call ever always fetches. For example, with
        // a last check at 10:00, a call at 10:14 is 14 minutes in and is skipped, while a call at
        // 10:15 reaches the interval and fetches.
        val currentTime = System.currentTimeMillis()
        // 判断是否需要获取天气数据（15分钟内只获取一次）
        if (currentTime - WeatherStepCache.getLastCheckTime() >= REFRESH_INTERVAL) {
            // The check time is written before the fetch starts, so a failed fetch still blocks
            // further attempts for a full interval.
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))

            // 更新上次检查时间
            WeatherStepCache.setLastCheckTime(System.currentTimeMillis())

            // 获取天气数据，成功后刷新小组件
            val viewModel = StepWidgetViewModel(application)
            // Only a successful fetch broadcasts and starts the timer; on failure nothing is
            // redrawn here.
            viewModel.getWeatherData { success ->
                LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + success)
                if (success) {
                    // 如果获取数据成功，则发送更新广播
                    sendUpdateBroadcast(application)
                    startTimer(application)
                }
            }
        } else {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))
        }
    }

    /**
     * Runs its body at most once per process because of timerStarted, so repeated successful
     * fetches never stack timers.
     */
    private fun startTimer(application: Application) {
        if (timerStarted) {
            return
        }
        timerStarted = true

        // Picks a period in minutes from the 5–15 range; for example, 7 gives a delay of 7 × 60 ×
        // 1000 = 420000 ms.
        val minuteRange = RangeUtils.rangeOf(5, 15)
        val minutes = RangeUtils.randomIn(minuteRange, Random)

        // 第一次执行，延迟时间（毫秒）
        val delay = minutes.toLong() * 60 * 1000

        try {
            // The initial delay and the period are equal, so with 7 minutes the ticks arrive at 7,
            // 14, 21 minutes and so on, each delivered on the main thread.
            Observable.interval(delay, delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    // t is the tick index and starts at 0.
                    override fun onNext(t: Long) {
                        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode("") + t + StringDecryptor.decode(""))
                        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))
                        // 发送刷新小组件广播
                        sendUpdateBroadcast(application)
                    }
                    override fun onError(e: Throwable) {
                    }
                    override fun onComplete() {
                    }
                })
        } catch (e: Exception) {
            // This catch sees only exceptions thrown while subscribing; errors inside the stream
            // go to onError instead.
            LogUtils2.logError(e.toString())
        }
    }

    /**
     * 读取功能开关
     */
    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        return PreferenceStore2.flagValue
    }

    @JvmStatic
    fun sendUpdateBroadcast(context: Context?) {
        // The widget must already be on a home screen; otherwise the method only logs and returns.
        val hasInstance = NewsWidgetManager.isWidgetAdded(context, StepWidgets::class.java)
        if (!hasInstance) {
            LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))
            return
        }
        LogUtils2.log(StringDecryptor.decode(""), StringDecryptor.decode(""))
        // A null context that gets past the instance check still sends nothing.
        if (context != null) {
            // An explicit intent, so only the StepWidgets provider receives the refresh action.
            val intent = Intent(context, StepWidgets::class.java)
            intent.action = StringDecryptor.decode("")
            context.sendBroadcast(intent)
        }
    }

    @JvmStatic
    fun requestPinWidget(application: Application, source: String) {
        requestPinWidgetInternal(application, StepWidgets::class.java, source)
    }

    /**
     * The first tracking event fires on every call, before any API-level or support check.
     */
    private fun requestPinWidgetInternal(context: Context, c: Class<*>, source: String) {
        // 上报事件
        NewsWidgetManager.trackWidgetEvent(StringDecryptor.decode(""), null, source)

        // Below API 26, pinning is not attempted and no further event is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mAppWidgetManager: AppWidgetManager =
                AppWidgetManager.getInstance(context.applicationContext)
            val myProvider = ComponentName(context, c)
            val bundle = Bundle()
            // Launchers that cannot pin widgets get the fallback event instead of a request.
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                // 上报请求添加小组件
                SensorsTracker.trackWithPairs(
                    StringDecryptor.decode(""),
                    StringDecryptor.decode(""),
                    StringDecryptor.decode("")
                )
                StatisticsTracker.track(StringDecryptor.decode(""), "")
                val intent: Intent = Intent(context, c)
                intent.setAction(ACTION_PIN_WIDGET)
                intent.putExtra(EXTRA_SOURCE, source)
                // The hook calls around getBroadcast hand the same arguments to the analytics
                // helper. Request code 0 with FLAG_UPDATE_CURRENT means repeated requests reuse
                // one PendingIntent, and its source extra is replaced with the latest value.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                val successCallback: PendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                // The empty Bundle passes no extra options to the pin request.
                mAppWidgetManager.requestPinAppWidget(myProvider, bundle, successCallback)
            } else {
                // 不支持添加小组件时上报
                NewsWidgetManager.trackWidgetEvent(StringDecryptor.decode(""), null, source)
            }
        }
    }

    /**
     * Returns true only on API 26 and above when the provider class has at least one widget id. On
     * older versions, or with a null context, it returns false.
     */
    fun hasWidgetInstances(context: Context?, c: Class<*>): Boolean {
        if (context == null) {
            return false
        }
        var flag = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = AppWidgetManager.getInstance(context.applicationContext)
            val appWidgetProviderClass = ComponentName(context, c)
            if (manager != null) {
                manager.getAppWidgetIds(appWidgetProviderClass)?.let {
                    if (it.size > 0) {
                        flag = true
                    }
                }
            }
        }
        return flag
    }

}
