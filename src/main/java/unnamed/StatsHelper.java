/*
 * Static settings and worker thread for the statistics code. The settings are volatile fields read
 * by other classes; ReportTask, for one, reads the switch and the minimum gaps. The handler thread
 * is created lazily, once, under the class lock. flush takes a snapshot of the sink set by setSink
 * and posts that sink's flush to the worker after the report delay.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 统计库的设置与工作线程: 开关、上报延迟、上报间隔、同类上报的最小间隔与事件保存时长; flush 在延迟后上报收集的事件
 */
final class StatsHelper {

    private static Handler handler;
    private static FlushableSink sink;

    private static volatile boolean enabled = true;
    private static volatile int reportDelaySeconds;
    private static volatile long intervalSeconds;
    /**
     * Defaults are a 30 s minimum gap between same-type reports, a 30 s shortest period, and 7
     * days (604800 s) of event retention.
     */
    private static volatile long minIntervalMillis = 30_000L;
    private static volatile long minimumSeconds = 30L;
    private static volatile long ttlSeconds = 7 * 24 * 60 * 60L;

    private StatsHelper() {
    }

    static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("stats");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    static synchronized void setSink(FlushableSink flushableSink) {
        sink = flushableSink;
    }

    static void flush() {
        final FlushableSink target;
        synchronized (StatsHelper.class) {
            target = sink;
        }
        if (target != null && enabled) {
            // Example: a delay of 5 posts the flush 5000 ms later. The enable check happens at
            // call time, not when the flush runs, and each call posts another flush.
            getHandler().postDelayed(target::flush, reportDelaySeconds * 1000L);
        }
    }

    static void setReportDelay(int seconds) {
        reportDelaySeconds = seconds;
    }

    static void setEnabled(boolean value) {
        enabled = value;
    }

    static boolean isEnabled() {
        return enabled;
    }

    static void setIntervalSeconds(long seconds) {
        intervalSeconds = seconds;
    }

    static long getIntervalSeconds() {
        return intervalSeconds;
    }

    /**
     * The parameter is a boxed Long, so passing null throws NullPointerException on unboxing; the
     * same holds for setMinimumSeconds.
     */
    static void setMinIntervalMillis(Long millis) {
        minIntervalMillis = millis;
    }

    static long getMinIntervalMillis() {
        return minIntervalMillis;
    }

    static void setMinimumSeconds(Long seconds) {
        minimumSeconds = seconds;
    }

    static long getMinimumSeconds() {
        return minimumSeconds;
    }

    static void setTtlSeconds(long seconds) {
        ttlSeconds = seconds;
    }

    static long getTtlSeconds() {
        return ttlSeconds;
    }
}
