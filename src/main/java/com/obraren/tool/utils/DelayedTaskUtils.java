/*
 * Posts runnables to the main thread's queue, either at once or after a delay, which is one second
 * when none is given.
 */
package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public class DelayedTaskUtils {

    /**
     * Bound to the main looper, so tasks run on the UI thread whichever thread posts them.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final long DEFAULT_DELAY_MILLIS = 1000L;

    public static void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task) {
        runDelayed(task, DEFAULT_DELAY_MILLIS);
    }

    public static void post(Runnable task) {
        handler.post(task);
    }
}
