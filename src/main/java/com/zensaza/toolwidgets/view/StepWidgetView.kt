/*
 * Builds the step-and-weather home-screen widget as a RemoteViews subclass that fills its own
 * views and then hands itself to AppWidgetManager for every StepWidgets instance. refreshWidget is
 * the entry point. It stops when no StepWidgets instance exists. Otherwise it runs updateViews to
 * fill the date, city, cached weather, click action and alternating banner, then publishes the
 * result. It then asks WeatherStepCache for a step count, whose callback fills the step and
 * distance views and publishes again. Step count, weather, city and banner timing all live in
 * WeatherStepCache, so canUpdate is the only mutable state this class uses.
 */
package com.zensaza.toolwidgets.view

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.quavafen.stepaward.base.utils.CommonApp
import com.quavafen.stepaward.base.utils.DateUtils
import com.quavafen.toolwidget.base.BaseAppWidgetProvider
import com.zensaza.toolwidgets.R
import com.zensaza.toolwidgets.utils.StepWidgetManager
import com.zensaza.toolwidgets.utils.WeatherIconUtils
import com.zensaza.toolwidgets.utils.WeatherStepCache
import com.zensaza.toolwidgets.widgets.ExitWidget
import com.zensaza.toolwidgets.widgets.StepWidgets
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.LogUtils2
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class StepWidgetView(val context: Context?, packageName: String?, layoutId: Int) :
    RemoteViews(packageName, layoutId) {
    /**
     * Minimum gap between banner flips, 5 × 60 × 1000 = 300000 ms, compared against
     * WeatherStepCache's last update time in updateViews.
     */
    private var refreshIntervalMillis = 5 * 60 * 1000L
    /**
     * Cleared while updateViews fills the weather views and set back on its completing paths;
     * while it is false, updateViews returns before touching any view.
     */
    private var canUpdate = true
    private var isReady = AtomicBoolean(true)

    companion object {
        const val STATE_ACTIVE = 1

        const val STATE_IDLE = 0
    }

    /**
     * 刷新计步
     */
    private fun requestStepRefresh() {
        // With no placed StepWidgets instance there is nothing to show a count on, so no step
        // count is requested.
        if (!StepWidgetManager.hasWidgetInstances(context, StepWidgets::class.java)) {
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return
        } else WeatherStepCache.startStepCount(context) {
            WeatherStepCache.setStepCount(it)
            updateStepViews()
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + it)
            // 更新计步信息
            context?.let { mContext ->
                AppWidgetManager.getInstance(mContext)
                    .updateAppWidget(ComponentName(mContext, StepWidgets::class.java), this)
                ExitWidget.sendRefreshBroadcast(mContext, it)
            }
        }
    }

    /**
     * Reads the count from WeatherStepCache rather than taking a parameter, so callers must store
     * a new count first; fills both the step text and the converted distance.
     */
    private fun updateStepViews() {
        val currStep = WeatherStepCache.getStepCount()
        setTextViewText(R.id.tv_step, currStep.toString())
        val converterDistance = WeatherStepCache.stepsToDistance(currStep)
        // Building from the double's string keeps the printed decimal, so 1.005 rounds half-up to
        // 1.01, whereas the raw binary double would give 1.00.
        val distance = BigDecimal(converterDistance.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
        setTextViewText(R.id.tv_distance, "$distance" + StringDecryptor.decrypt(""))
    }

    private fun updateViews() {
        LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + canUpdate)
        if (!isReady.get()) {
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        }
        if (!canUpdate) {
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return
        }
        LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
        val sdf = SimpleDateFormat(StringDecryptor.decrypt(""))
        val date = Date(System.currentTimeMillis())

        setTextViewText(R.id.tv_date, sdf.format(date))
        setTextViewText(R.id.tv_location, WeatherStepCache.getCity())

        canUpdate = false
        val isSameDay = DateUtils.isSameDay(WeatherStepCache.getWeatherTime(), System.currentTimeMillis())
        val cachedWeather = WeatherStepCache.getCachedWeather()

        // Weather is shown only when it was saved on the current calendar day; otherwise
        // StepWidgetManager.updateWidgets is called below instead.
        if (cachedWeather != null && isSameDay) {
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            // Entries at positions 1 and 2 of the forecast list are shown as today and tomorrow; a
            // null list or null entry ends the update here.
            val todayBean = cachedWeather.forecast15DayWeathers?.get(1) ?: return
            val tomorrowBean = cachedWeather.forecast15DayWeathers?.get(2) ?: return

            setImageViewResource(R.id.iv_today_weather, WeatherIconUtils.getWeatherIconRes(todayBean.skyconValue))
            setTextViewText(R.id.tv_today_weather, todayBean.temperature.avg.toString())
            setTextViewText(R.id.tv_today_weather_desc, todayBean.skyconDesc.toString())
            setImageViewResource(R.id.iv_tomorrow_weather, WeatherIconUtils.getWeatherIconRes(tomorrowBean.skyconValue))
            setTextViewText(R.id.tv_tomorrow_weather, tomorrowBean.temperature.avg.toString())
            setTextViewText(R.id.tv_tomorrow_weather_desc, tomorrowBean.skyconDesc.toString())

            val widgetOnClickIntent = Intent(context, StepWidgets::class.java)
            widgetOnClickIntent.action = StringDecryptor.decrypt("")
            widgetOnClickIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // Makes the whole root layout clickable, sending the intent above back to StepWidgets
            // as a broadcast with request code 1002.
            setOnClickPendingIntent(
                R.id.ll_root,
                BaseAppWidgetProvider.getBroadcastIntent(context, 1002, widgetOnClickIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            )

            // Flips the banner choice at most once per interval. When the last update is 0, or is
            // 300000 ms or more ago, the time is reset to now and the stored 0/1 value toggles.
            // For example, 0 becomes 1 and the red-packet banner shows.
            if (WeatherStepCache.getLastUpdateTime() == 0L || System.currentTimeMillis() - WeatherStepCache.getLastUpdateTime() >= refreshIntervalMillis) {
                WeatherStepCache.setLastUpdateTime(System.currentTimeMillis())
                WeatherStepCache.setPreviousSteps(if (WeatherStepCache.getPreviousSteps() == 0) 1 else 0)
            }
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + WeatherStepCache.getPreviousSteps())
            if (WeatherStepCache.getPreviousSteps() == 0) {
                setImageViewResource(R.id.iv_activity, R.drawable.banner_activity)
            } else {
                setImageViewResource(R.id.iv_activity, R.drawable.banner_redpacket)
            }
            updateStepViews()
            canUpdate = true
            return
        }
        StepWidgetManager.updateWidgets(CommonApp.getInstance().application)
        canUpdate = true
        LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
    }

    /**
     * Views are filled and published first so the widget shows the date and weather at once; the
     * step request then republishes with the step count.
     */
    fun refreshWidget() {
        if (!StepWidgetManager.hasWidgetInstances(context, StepWidgets::class.java)) {
            LogUtils2.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
            return
        }
        updateViews()

        context?.let {
            AppWidgetManager.getInstance(it)
                .updateAppWidget(ComponentName(it, StepWidgets::class.java), this)
        }
        requestStepRefresh()
    }

}
