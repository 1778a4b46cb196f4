/*
 * Throttles launches app-wide with one static timestamp.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 防止网页在短时间内重复打开同一个 SDK 页面：间隔内的再次打开被拦下
 */
public class LaunchGuard {

    private static final long INTERVAL_MS = 1000L;
    private static long lastLaunchTime;

    public static synchronized boolean intercept(Runnable launch) {
        long now = SystemClock.elapsedRealtime();
        // Returns true (intercepted) within 1000 ms of the last accepted launch on the monotonic
        // clock; a zero timestamp means no launch yet. For example, a call 400 ms after the last
        // one is blocked and does not reset the timer.
        if (lastLaunchTime != 0 && now - lastLaunchTime < INTERVAL_MS) {
            return true;
        }
        lastLaunchTime = now;
        return false;
    }
}
