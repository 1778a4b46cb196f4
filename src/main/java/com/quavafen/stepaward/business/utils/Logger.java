/*
 * Static wrappers that forward a tag and message to LogUtils: log at debug level, info at info
 * level and error at error level.
 */
package com.quavafen.stepaward.business.utils;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 应用日志
 */
public class Logger {

    public static void log(String tag, String msg) {
        LogUtils.logd(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.logi(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.loge(tag, msg);
    }
}
