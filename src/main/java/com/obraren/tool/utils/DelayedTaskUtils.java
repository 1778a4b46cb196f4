package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的（延时）任务
 */
public class DelayedTaskUtils {
    private static final long DEFAULT_DELAY_MS = 1000L;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void runDelayed(Runnable runnable) {
        runDelayed(runnable, DEFAULT_DELAY_MS);
    }

    public static void runDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }
}
