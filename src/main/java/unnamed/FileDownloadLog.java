/*
 * Provides a static logging front end for the download library. Each level method funnels into
 * logWithThrowable, which drops verbose, debug and info messages unless debugEnabled is set. It
 * then builds a tag from a fixed prefix plus the caller's simple class name, formats the message
 * with its arguments, and writes it to logcat.
 */
package unnamed;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * FileDownloader日志类
 */
public class FileDownloadLog {

    private static final String TAG_PREFIX = "FileDownloader.";

    public static boolean debugEnabled = false;

    public static void verbose(Object from, String msg, Object... args) {
        logWithPriority(Log.VERBOSE, from, msg, args);
    }

    public static void info(Object from, String msg, Object... args) {
        logWithPriority(Log.INFO, from, msg, args);
    }

    public static void debug(Object from, String msg, Object... args) {
        logWithPriority(Log.DEBUG, from, msg, args);
    }

    public static void warn(Object from, String msg, Object... args) {
        logWithPriority(Log.WARN, from, msg, args);
    }

    public static void error(Object from, String msg, Object... args) {
        logWithPriority(Log.ERROR, from, msg, args);
    }

    private static void logWithPriority(int priority, Object from, String msg, Object... args) {
        logWithThrowable(priority, from, null, msg, args);
    }

    public static void errorWithThrowable(Object from, Throwable throwable, String msg, Object... args) {
        logWithThrowable(Log.ERROR, from, throwable, msg, args);
    }


    private static void logWithThrowable(int priority, Object from, Throwable throwable, String msg, Object... args) {
        // Android priorities rise from VERBOSE to ASSERT, so with debugEnabled false only WARN and
        // ERROR get through.
        if (priority < Log.WARN) {
            if (!debugEnabled) {
                return;
            }
        }

        Class clazz;
        // Static callers can pass a Class; for an instance its runtime class is used, giving tags
        // like "FileDownloader.DownloadTimer".
        if (from instanceof Class) clazz = (Class) from;
        else clazz = from.getClass();
        String tag = TAG_PREFIX + clazz.getSimpleName();
        msg = FileDownloadUtils.formatString(msg, args);
        Log.println(priority, tag, msg);
        if (throwable != null) {
            // The stack trace goes to standard error rather than through the priority and tag used
            // above.
            throwable.printStackTrace();
        }
    }

}
