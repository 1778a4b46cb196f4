/*
 * Main-thread timer for one task. schedule records the start and posts task.restart after the
 * task's duration. isDue lets callers check the same deadline without waiting for the post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 从 schedule 起计时，到任务的存活时间后让任务重新判断
 */
final class TaskTimerImpl implements TaskTimer {

    private final TaskLifecycle task;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            task.restart();
        }
    };
    /**
     * -1 means not scheduled, and isDue then always returns false.
     */
    private long startTime = -1;

    TaskTimerImpl(TaskLifecycle task) {
        this.task = task;
    }

    @Override
    public void schedule() {
        // Removing any pending post first means a reschedule moves the deadline rather than
        // queuing a second restart.
        handler.removeCallbacks(timeout);
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the
        // timing matches the delayed post.
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(timeout, task.getDuration());
    }

    @Override
    public boolean isDue() {
        return startTime >= 0 && SystemClock.elapsedRealtime() - startTime >= task.getDuration();
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(timeout);
        startTime = -1;
    }
}
