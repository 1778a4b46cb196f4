/*
 * Static entry points that queue statistics reports and pass configuration through to StatsHelper.
 * Each report method posts a ReportTask or EventRecordTask to StatsHelper's handler when one
 * exists, then calls StatsHelper.flush, which the early-return branches also call. Periodic
 * reporting runs on a single-thread scheduled executor held in static fields together with the
 * scheduled flag and the current interval. scheduleReport is the only method that changes those
 * three fields.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReportScheduler {

    /**
     * Replaced with a fresh pool each time it is shut down, because a shut-down executor accepts
     * no new tasks.
     */
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    private static boolean scheduled = false;
    private static int intervalSeconds = 0;

    public static void reportPeriodic(Context context) {
        if (context == null) {
            StatsHelper.flush();
            return;
        }
        Handler handler = StatsHelper.getHandler();
        if (handler != null) {
            // Type 2 is the same value that scheduleReport uses for its repeating task.
            handler.post(new ReportTask(context, 2, System.currentTimeMillis()));
        }
        StatsHelper.flush();
    }


    public static void setDelay(int delay) {
        // A negative delay is ignored and the previous setting is kept.
        if (delay >= 0) {
            StatsHelper.setReportDelay(delay);
        }
    }

    public static void setEnabled(boolean enabled) {
        StatsHelper.setEnabled(enabled);
    }


    public static void setIntervalMinutes(long minutes) {
        // Values under 30 minutes are ignored; for example, 45 becomes 2700 seconds.
        if (minutes >= 30) {
            StatsHelper.setIntervalSeconds(minutes * 60);
        }
    }

    public static void reportActive(Context context) {
        if (context == null) {
            StatsHelper.flush();
            return;
        }
        Handler handler = StatsHelper.getHandler();
        if (handler != null) {
            handler.post(new ReportTask(context, 1, System.currentTimeMillis()));
        }
        StatsHelper.flush();
    }

    // 0 stops the periodic report; any other value (re)schedules it with that period in seconds
    public static void scheduleReport(Context context, int seconds) {
        try {
            if (seconds == 0) {
                scheduled = false;
                executor.shutdown();
                executor = Executors.newScheduledThreadPool(1);
            } else if (!scheduled) {
                scheduled = true;
                intervalSeconds = seconds;
                StatsHelper.flush();
                ScheduledExecutorService scheduledExecutorService = executor;
                ReportTask reportTask = new ReportTask(context, 2, System.currentTimeMillis());
                long period = (long) seconds;
                // A negative seconds value makes scheduleAtFixedRate throw
                // IllegalArgumentException, which the catch below handles.
                scheduledExecutorService.scheduleAtFixedRate(reportTask, period, period, TimeUnit.SECONDS);
            } else if (scheduled && seconds != intervalSeconds) {
                intervalSeconds = seconds;
                StatsHelper.flush();
                executor.shutdown();
                executor = Executors.newScheduledThreadPool(1);
                ScheduledExecutorService newExecutorService = executor;
                ReportTask newReportTask = new ReportTask(context, 2, System.currentTimeMillis());
                long newPeriod = (long) seconds;
                newExecutorService.scheduleAtFixedRate(newReportTask, newPeriod, newPeriod, TimeUnit.SECONDS);
            }
        } catch (Exception e) {
            e.getMessage();
            StatsHelper.flush();
            e.printStackTrace();
        }
    }

    public static void reportEvent(Context context, String key, String value) {
        if (context == null) {
            StatsHelper.flush();
            return;
        }
        // A null or empty key or value records nothing but still flushes.
        if (key == null || key.equals("")) {
            StatsHelper.flush();
        } else if (value == null || value.equals("")) {
            StatsHelper.flush();
        } else {
            Handler handler = StatsHelper.getHandler();
            if (handler != null) {
                handler.post(new EventRecordTask(context, key, value, System.currentTimeMillis()));
            }
            StatsHelper.flush();
        }
    }

    public static void setMinIntervalMillis(Long millis) {
        // Values under 1000 ms are ignored.
        if (millis >= 1000) {
            StatsHelper.setMinIntervalMillis(millis);
        }
    }

    public static void setMinimumSeconds(Long seconds) {
        // Values under 30 seconds are ignored.
        if (seconds >= 30) {
            StatsHelper.setMinimumSeconds(seconds);
        }
    }

    public static void setTtlHours(Long hours) {
        if (hours >= 24) {
            // For example, 24 hours becomes 86400 seconds; shorter values are ignored.
            StatsHelper.setTtlSeconds((hours * 60) * 60);
        }
    }

    public static void reportInstall(Context context) {
        if (context == null) {
            StatsHelper.flush();
            return;
        }
        Handler handler = StatsHelper.getHandler();
        if (handler != null) {
            // Type 0 is used only by this method.
            handler.post(new ReportTask(context, 0, System.currentTimeMillis()));
        }
        StatsHelper.flush();
    }
}
