/*
 * Wraps android.util.Log so debug and info output appear only after enable() is called, while warn
 * and error always log.
 */
package unnamed;

import android.util.Log;

/**
 * 加入是否打印开关：debug/info 仅在开启后输出
 */

public final class LogUtil {
    /**
     * Once enable sets this, nothing here turns it off again.
     */
    private static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void enable() {
        LogUtil.enabled = true;
    }
}
