/*
 * Records the app's foreground flag; volatile makes each write visible to other threads.
 */
package com.obraren.tool.utils;

/**
 * 应用前后台状态
 */
public class AppStateUtils {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
