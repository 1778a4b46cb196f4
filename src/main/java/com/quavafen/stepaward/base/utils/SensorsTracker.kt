/*
 * Wraps the Sensors Data analytics SDK behind one singleton. Event and position names are exposed
 * as static fields, and the object holds a page source string that callers can set and read.
 * Events go through track2, which logs the name and properties and then calls the SDK shared
 * instance. trackWithPairs builds a JSONObject from alternating key and value strings before
 * delegating to track2. Neither tracking method reads the stored page source.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.LogUtils2
import org.json.JSONObject

/**
 * 神策全埋点统一埋点工具类
 * 用于简化神策埋点的使用，提供统一的入口方法
 */
object SensorsTracker {
    
    @JvmField
    val LOG_TAG = StringDecryptor.decode("")
    
    // 事件名称常量
    interface EventNames {
        companion object {
            @JvmField
            val EVENT_AD_SHOW = StringDecryptor.decode("")

            @JvmField
            val EVENT_AD_CLICK = StringDecryptor.decode("")

            @JvmField
            val EVENT_AD_CLOSE = StringDecryptor.decode("")

            @JvmField
            val EVENT_PAGE_VIEW = StringDecryptor.decode("")

            @JvmField
            val EVENT_PAGE_LEAVE = StringDecryptor.decode("")

            @JvmField
            val EVENT_BUTTON_CLICK = StringDecryptor.decode("")
        }
    }

    // 常见广告位置参数
    interface PositionNames {
        companion object {
            @JvmField
            val POSITION_BANNER = StringDecryptor.decode("")

            @JvmField
            val POSITION_POPUP = StringDecryptor.decode("")
        }
    }

    /**
     * Process-wide state in the singleton. setPageSource overwrites it, and getPageSource returns
     * it; the return type is nullable, but the non-null field means it is never null here.
     */
    private var pageSource: String = StringDecryptor.decode("")

    @JvmStatic
    fun getPageSource(): String? {
        return pageSource
    }

    @JvmStatic
    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    /**
     * 触发神策埋点事件
     * @param eventName 事件名称
     * @param properties 事件属性
     */
    @JvmStatic
    fun track2(eventName: String, properties: JSONObject?) {
        LogUtils2.logInfo(StringDecryptor.decode(""), eventName + StringDecryptor.decode("") + properties?.toString())
        // A null properties object selects the name-only track overload instead of passing null to
        // the SDK.
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }
    }

    /**
     * 触发神策埋点事件
     * @param eventName 事件名称
     * @param paras 可变长参数，使用key-value对表示事件属性，key与value均为字符串
     */
    @JvmStatic
    fun trackWithPairs(eventName: String, vararg paras: String) {
        val properties = JSONObject()
        val args = paras.toMutableList()
        
        // 确保参数成对出现
        if (args.size % 2 != 0) {
            // With an odd count the last key has no partner, so one element is appended. For
            // example, ("a", "1", "b") yields a=1 and b paired with the padding.
            args.add("")
        }
        
        // Any exception while filling the JSONObject or sending is caught and dropped, so the
        // event is simply not tracked and the caller sees nothing.
        try {
            // Steps over index pairs (0,1), (2,3) and so on. The even size guaranteed above keeps
            // i + 1 in range, so four args give two properties.
            for (i in 0 until args.size step 2) {
                properties.put(args[i], args[i + 1])
            }
            
            track2(eventName, properties)
        } catch (e: Exception) {
        }
    }
}
