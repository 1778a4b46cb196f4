package unnamed;

import android.util.Log;

/**
 * Logs an any string to device console via {@link android.util.Log}
 */
public final class LogHelper {

	private static volatile boolean enabled = true;
	private static volatile boolean debugEnabled;
	private static final String STACK_FORMAT = "%1$s\n%2$s";

	private LogHelper() {

	}

	/**
	 * Log an error priority message
	 *
	 * @param message the message you would like logged
	 * @param args format arguments
     */
	public static void error(String message, Object... args) {
		println(Log.ERROR, null, message, args);
	}

	/**
	 * Log an error priority message and throwable's stack trace
	 *
	 * @param ex throwable
	 * @param message message
	 * @param args args
     */
	public static void errorWithCause(Throwable ex, String message, Object... args) {
		println(Log.ERROR, ex, message, args);
	}

	/**
	 * Enable or disable debug logs
	 * @param debugEnabled whether debug logs are written
     */
	public static void setDebugEnabled(boolean debugEnabled) {
		LogHelper.debugEnabled = debugEnabled;
	}

	/**
	 * Log an info priority message
	 *
	 * @param message the message you would like logged
	 * @param args format arguments
     */
	public static void info(String message, Object... args) {
		println(Log.INFO, null, message, args);
	}

	/**
	 * Log a throwable
	 *
	 * @param ex throwable
	 */
	public static void logThrowable(Throwable ex) {
		println(Log.ERROR, ex, null);
	}

	/**
	 * Log an warn priority message
	 *
	 * @param message the message you would like logged
	 * @param args format arguments
     */
	public static void warn(String message, Object... args) {
		println(Log.WARN, null, message, args);
	}

	/**
	 * Log an debug priority message if debug logs are enabled
	 *
	 * @param message the message you would like logged
	 * @param args format arguments
     *
	 */
	public static void debug(String message, Object... args) {
		if (debugEnabled) {
			println(Log.DEBUG, null, message, args);
		}
	}

	/**
	 * Enables log
	 */
	@Deprecated
	public static void enable() {
		LogHelper.setEnabled(true);
	}

	public static void setEnabled(boolean enabled) {
		LogHelper.enabled = enabled;
	}

	private static void println(int priority, Throwable ex, String message, Object... args) {
		if (!enabled) {
			return;
		}

		if (args.length > 0) {
			message = String.format(message, args);
		}

		if (ex != null) {
			if (message == null) {
				message = ex.getMessage();
			}
			message = String.format(STACK_FORMAT, message, Log.getStackTraceString(ex));
		}

		Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
	}

	/**
	 * Disables log
	 */
	@Deprecated
	public static void disable() {
		LogHelper.setEnabled(false);
	}
}
