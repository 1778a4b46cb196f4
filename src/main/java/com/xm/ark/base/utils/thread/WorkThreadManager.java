/*
 * Provides a lazily built singleton that hands out one shared ThreadPoolProxy sized from the CPU
 * core count. The proxy waits until the first execute call to create its ThreadPoolExecutor, then
 * reuses it. cancel affects only tasks still waiting in the queue of a live pool. Thread names
 * come from one shared factory that appends a counter starting at 1.
 */
package com.xm.ark.base.utils.thread;

import androidx.annotation.NonNull;

import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 工作线程池管理者
 */
public class WorkThreadManager {

    /**
     * One counter serves every thread this factory makes. getAndIncrement gives each thread a
     * unique suffix even when threads are created concurrently.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, SceneStringResolver.resolve("") + mCount.getAndIncrement());
        }
    };

    private volatile static WorkThreadManager sIns;
    /**
     * This lock guards only the creation of mDefaultPool. It is separate from the class lock that
     * getInstance uses.
     */
    private final Byte[] mThreadManagerLock = new Byte[0];
    private volatile ThreadPoolProxy mDefaultPool;

    private WorkThreadManager() {

    }

    public static WorkThreadManager getInstance() {
        if (sIns == null) {
            synchronized (WorkThreadManager.class) {
                if (sIns == null) {
                    sIns = new WorkThreadManager();
                }
            }
        }

        return sIns;
    }

    /**
     * Every call after the first returns the same proxy. With 4 cores the pool gets 5 core
     * threads, 9 at most, and a 30000 ms idle keep-alive.
     */
    public ThreadPoolProxy createDefaultPool() {
        if (mDefaultPool == null) {

            synchronized (mThreadManagerLock) {
                if (mDefaultPool == null) {
                    int cpuNum = Machine.getNumberOfCPUCores();
                    mDefaultPool = new ThreadPoolProxy(cpuNum + 1, cpuNum * 2 + 1, 30L * 1000);
                }
            }
        }

        return mDefaultPool;
    }

    /**
     * Wraps a ThreadPoolExecutor that is created lazily. execute and cancel are both synchronized
     * on the proxy, so the pool is built only once and never swapped while in use.
     */
    public static class ThreadPoolProxy {

        private volatile ThreadPoolExecutor mPool;
        private int mCorePoolSize;
        private int mMaximumPoolSize;
        /**
         * The keep-alive time, in milliseconds. It is passed to the executor with
         * TimeUnit.MILLISECONDS.
         */
        private long mTime;

        /**
         * @param corePoolSize 线程池核心池大小
         * @param threadBlock  线程池支持的最大线程数
         * @param delayMills     空闲线程等待任务时间(ms)
         */
        ThreadPoolProxy(int corePoolSize, int threadBlock, long delayMills) {
            mCorePoolSize = corePoolSize;
            mMaximumPoolSize = threadBlock;
            mTime = delayMills;
        }

        public synchronized void cancel(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            // remove takes out only a task that is still queued. A task that is running or already
            // finished is not affected. A pool that has been shut down or terminated is skipped.
            if (mPool != null && !mPool.isShutdown() && !mPool.isTerminated()) {
                mPool.remove(runnable);
            }

        }

        public synchronized void execute(Runnable runnable) {
            if (mPool == null) {
                /**
                 * corePoolSize 核心池大小
                 * maximumPoolSize 线程池最大线程数
                 * keepAliveTime 表示线程没有任务时最多保持多久时间会终止
                 * unit 参数keepAliveTime的时间单位，有7种取值
                 * TimeUnit.DAYS 天
                 * TimeUnit.HOURS 小时
                 * TimeUnit.MINUTES 分钟
                 * TimeUnit.SECONDS 秒
                 * TimeUnit.MILLISECONDS 毫秒
                 * TimeUnit.MICROSECONDS 微妙
                 * TimeUnit.NANOSECONDS 纳秒
                 * workQueue 一个阻塞队列，用来存储等待执行的任务，均为线程安全
                 * ArrayBlockingQueue：基于数组的先进先出队列，此队列创建时必须指定大小
                 * LinkedBlockingQueue：基于链表的先进先出队列，如果创建时没有指定此队列大小，则默认为Integer.MAX_VALUE
                 * synchronousQuene：这个队列比较特殊，它不会保存提交的任务，而是将直接新建一个线程来执行新来的任务
                 * threadFactory：线程工厂，提供创建新线程的功能
                 * handler:表示当拒绝处理任务时的策略，有四种取值
                 * ThreadPoolExecutor.AbortPolicy:丢弃任务并抛出RejectedExecutionException异常（默认）
                 * ThreadPoolExecutor.DiscardPolicy:也是丢弃任务，但是不抛出异常
                 * ThreadPoolExecutor.DiscardOldestPolicy:丢弃队列最前面的任务，然后重新尝试执行任务
                 * ThreadPoolExecutor.CallerRunsPolicy:由调用线程处理该任务
                 */
                mPool = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), sThreadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            // The queue holds at most 128 tasks, and threads beyond the core count start only once
            // it is full. When it is full and the maximum is reached, the oldest queued task is
            // dropped and the new one retried, so execute does not throw but old tasks can be
            // lost. With 4 cores: 5 tasks run, the next 128 queue, up to 4 more threads start, and
            // after that the oldest tasks are discarded.
            mPool.execute(runnable);
        }
    }
}
