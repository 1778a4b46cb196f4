/*
 * Persists weather and step values in SpUtils under fixed keys, and forwards live step counts to a
 * callback. Weather arrives as a JSON string in saveWeatherData, which also stamps the weather
 * time; getCachedWeather parses that string back into a GeneralWeatherBean on every call. The
 * last-update and last-check timestamps are kept under separate keys, and StepWidgetManager
 * compares the last-check time against its refresh interval to throttle weather fetches.
 */
package com.zensaza.toolwidgets.utils

import android.content.Context
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.StringUtils
import com.zensaza.toolwidgets.data.GeneralWeatherBean
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.SpUtils
import com.youbale.stepcounter.StepCounterHelper
import com.youbale.stepcounter.bean.StepEvent
import kotlin.jvm.JvmStatic

/**
 * 天气和步数缓存工具类
 */
object WeatherStepCache {

    private val KEY_CITY = StringDecryptor.decode("")
    private val KEY_STEP_COUNT = StringDecryptor.decode("")
    private val KEY_WEATHER_JSON = StringDecryptor.decode("")
    private val KEY_WEATHER_TIME = StringDecryptor.decode("")
    private val KEY_LAST_UPDATE = StringDecryptor.decode("")
    private val KEY_PREVIOUS_STEPS = StringDecryptor.decode("")
    private val KEY_LAST_CHECK_TIME = StringDecryptor.decode("")

    private var lastUpdateTime = 0L
    private var cachedWeather: GeneralWeatherBean? = null

    /**
     * A null context makes this a no-op. Each step change passes today's total to the callback and
     * null events are dropped, while onInit is ignored, so a device without step support never
     * invokes the callback.
     */
    fun startStepCount(context: Context?, callback: (steps: Int) -> Unit) {
        if (context == null) return

        StepCounterHelper.startStepCount(context, object : StepCounterHelper.OnStepCounterListener {
            override fun onInit(isSupportStep: Boolean) {
            }

            override fun onStepChange(stepEvent: StepEvent?) {
                if (stepEvent == null) return
                callback.invoke(stepEvent.todayStepNum)
            }
        })
    }

    @JvmStatic
    fun getCachedWeather(): GeneralWeatherBean? {
        // 从 SpUtils 获取缓存的 JSON 字符串
        val weatherJson = SpUtils.getString(KEY_WEATHER_JSON)

        // An empty stored string and JSON that fails to parse both give null, so callers cannot
        // tell missing data from corrupt data.
        if (StringUtils.isEmpty(weatherJson)) {
            return null
        }

        // 将 JSON 字符串解析为 GeneralWeatherBean
        return try {
            JSON.parseObject(weatherJson, GeneralWeatherBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun getCity(): String {
        return SpUtils.getString(KEY_CITY)
    }

    @JvmStatic
    fun setStepCount(count: Int) {
        SpUtils.putInt(KEY_STEP_COUNT, count)
    }

    @JvmStatic
    fun getLastUpdateTime(): Long {
        // The default of 0 marks a value that has never been written.
        return SpUtils.getLong(KEY_LAST_UPDATE, 0)
    }

    @JvmStatic
    fun prepare() {
    }

    @JvmStatic
    fun reset() {
    }

    @JvmStatic
    fun warmUp() {
    }

    @JvmStatic
    fun flush() {
    }

    @JvmStatic
    fun setLastCheckTime(time: Long) {
        SpUtils.putLong(KEY_LAST_CHECK_TIME, time)
    }

    @JvmStatic
    fun getLastCheckTime(): Long {
        return SpUtils.getLong(KEY_LAST_CHECK_TIME, 0)
    }

    @JvmStatic
    fun setLastUpdateTime(time: Long) {
        SpUtils.putLong(KEY_LAST_UPDATE, time)
    }

    /**
     * Private, so only saveWeatherData sets the weather timestamp.
     */
    private fun setWeatherTime(time: Long) {
        SpUtils.putLong(KEY_WEATHER_TIME, time)
    }

    fun getWeatherTime(): Long {
        return SpUtils.getLong(KEY_WEATHER_TIME, 0L)
    }

    fun getStepCount(): Int {
        return SpUtils.getInt(KEY_STEP_COUNT)
    }

    @JvmStatic
    fun getPreviousSteps(): Int {
        // Falls back to 0 when no previous step count has been stored.
        return SpUtils.getIntOrDefault(KEY_PREVIOUS_STEPS, 0)
    }

    @JvmStatic
    fun setCity(city: String) {
        SpUtils.putString(KEY_CITY, city)
    }

    @JvmStatic
    fun setPreviousSteps(preStep: Int) {
        SpUtils.putInt(KEY_PREVIOUS_STEPS, preStep)
    }

    /**
     * 将步数换算为千米
     */
    fun stepsToDistance(steps: Int): Double {
        // 1步 = 0.7米
        return steps * 0.0007
    }

    /**
     * 保存天气数据到缓存
     */
    @JvmStatic
    fun saveWeatherData(param: String?) {
        // The weather time is stamped on every call, whatever param holds, so getWeatherTime
        // records the last save rather than the last valid JSON.
        SpUtils.putString(KEY_WEATHER_JSON, param)
        //保存更新时间
        setWeatherTime(System.currentTimeMillis())
    }
}
