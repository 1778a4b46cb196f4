/*
 * Thin wrappers that send work to the main thread or to the global worker thread through
 * ThreadUtils.
 */
package com.xm.ark.content.base.utils;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 线程切换
 */
public final class ThreadCompat {

    private ThreadCompat() {
    }

    /**
     * 在主线程执行, 已在主线程时立即执行
     */
    public static void runInUi(Runnable runnable) {
        ThreadUtils.runInUIThread(runnable, false);
    }

    /**
     * 在工作线程执行
     */
    public static void run(Runnable runnable) {
        ThreadUtils.runInGlobalWorkThread(runnable);
    }
}
