package com.obraren.tool.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程延时任务
 */
public class DelayedTaskUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
