package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池
 */

public class ThreadPoolHelper {
    /** 线程池大小，默认为2 */
    private static int poolSize = 2;
    private static ExecutorService executor;

    /**
     * 设置线程池大小
     *
     * @param size Pool Size.
     */
    public static void setPoolSize(int size) {
        poolSize = size;
    }

    /**
     * 执行一个任务
     *
     * @param runnable Runnable for job.
     */
    public static void execute2(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    /**
     * 获取线程池
     *
     * @return {@link ExecutorService}.
     */
    public static ExecutorService getExecutor() {
        synchronized (ThreadPoolHelper.class) {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(poolSize);
            }
        }
        return executor;
    }

    /**
     * 提交一个任务
     *
     * @param callable Subclass of {@link Callable}.
     * @return Return {@link Future}.
     */
    public static Future submit2(Callable callable) {
        return getExecutor().submit(callable);
    }
}
