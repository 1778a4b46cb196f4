/*
 * Keeps a process-wide debug flag that is set from outside and derives the server mode from it. It
 * also reports whether the device runs Android 10 or later.
 */
package com.obraren.tool.utils;

import android.os.Build;

/**
 * 是否调试包，由 ToolConfig 的日志开关设置
 */
public class BuildUtils {

    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 服务器环境：调试包连测试服 1，正式包连正式服 0
     */
    public static int getServerMode() {
        return debug ? 1 : 0;
    }

    /**
     * 安卓 10 及以上设备用 OAID 作设备标识
     */
    public static boolean isOaidSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static void setDebug(boolean debug) {
        BuildUtils.debug = debug;
    }
}
