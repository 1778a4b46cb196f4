package com.quavafen.stepaward.base.utils

import com.obraren.step_obraren.StringDecryptor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日期工具类，封装常用日期操作
 */
object DateUtils {

    // 常用时间常量
    const val SECOND_MILLIS = 1000L
    const val MINUTE_MILLIS = 60 * SECOND_MILLIS
    const val HOUR_MILLIS = 60 * MINUTE_MILLIS
    const val DAY_MILLIS = 24 * HOUR_MILLIS

    /**
     * 格式化时间戳为指定格式字符串
     * @param time 时间戳（毫秒）
     * @param format 格式化模式
     * @return 格式化后的日期字符串
     */
    fun formatTime(time: Long, format: String): String {
        return try {
            SimpleDateFormat(format, Locale.US).format(Date(time))
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 解析日期字符串为时间戳
     * @param dateStr 日期字符串
     * @param format 解析格式
     * @return 时间戳（毫秒），解析失败返回0
     */
    fun parseTime(dateStr: String, format: String): Long {
        return try {
            SimpleDateFormat(format, Locale.US).parse(dateStr)?.time ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 判断两个时间戳是否为同一天
     * @param time1 第一个时间戳
     * @param time2 第二个时间戳
     * @return 是否为同一天
     */
    fun isSameDay(time1: Long, time2: Long = System.currentTimeMillis()): Boolean {
        return try {
            val date1 = formatTime(time1, StringDecryptor.decode(""))
            val date2 = formatTime(time2, StringDecryptor.decode(""))
            date1.isNotEmpty() && date2.isNotEmpty() && date1 == date2
        } catch (e: Exception) {
            false
        }
    }
}
