/*
 * Lazily created singleton wrapping one cached thread pool that starts threads as needed and
 * reuses idle ones.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通用缓存线程池
 */
public class CommonCachedExecutors {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile CommonCachedExecutors sInstance;

    /**
     * A cached pool has no thread limit, so a burst of ten long tasks can run on ten threads at
     * once.
     */
    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    public static CommonCachedExecutors getInstance() {
        if (sInstance == null) {
            synchronized (CommonCachedExecutors.class) {
                if (sInstance == null) {
                    sInstance = new CommonCachedExecutors();
                }
            }
        }
        return sInstance;
    }

    public static void runInThread(Runnable runnable) {
        getInstance().execute(runnable);
    }

    public void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }
}
