/*
 * Two entry points: execute uses the shared cached pool, and runOnThreadPool uses ThreadUtils'
 * global work thread.
 */
package com.xm.ark.base.utils.thread;

/**
 * 后台执行
 */
public class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        CommonCachedExecutors.runInThread(runnable);
    }

    public static void runOnThreadPool(Runnable runnable) {
        ThreadUtils.runInGlobalWorkThread(runnable);
    }
}
