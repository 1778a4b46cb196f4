package com.obraren.tool.utils;

/**
 * 是否调试包，由 ToolConfig 的日志开关设置
 */
public class BuildUtils {

    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        BuildUtils.debug = debug;
    }
}
