/*
 * Routes infoc logs through LogUtils under one tag. error, printException and logException all log
 * at error level, debug logs at debug level and logMessage at info level.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * infoc 上报的日志
 */
public final class ErrorLogger {

    private static final String TAG = "infoc";

    private ErrorLogger() {
    }

    public static void error(String message) {
        LogUtils.loge(TAG, message);
    }

    public static void debug(String message) {
        LogUtils.logd(TAG, message);
    }

    public static void logMessage(String message) {
        LogUtils.logi(TAG, message);
    }

    public static void printException(Exception e) {
        LogUtils.loge(TAG, e);
    }

    public static void logException(Exception e) {
        LogUtils.loge(TAG, e);
    }
}
