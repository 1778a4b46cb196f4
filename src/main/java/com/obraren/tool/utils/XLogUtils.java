/*
 * Forwards lifecycle log lines to LogUtils2 at debug level, so they obey its on/off flag.
 */
package com.obraren.tool.utils;

/**
 * 生命周期日志
 */
public class XLogUtils {

    public static void d(String tag, String msg) {
        LogUtils2.log(tag, msg);
    }
}
