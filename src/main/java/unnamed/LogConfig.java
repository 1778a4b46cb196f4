/*
 * Log level constants, plus a compile-time debug switch fixed at false.
 */
package unnamed;

public class LogConfig {

    public interface LogLevel {
        int NONE = 0;
        int WARN = 5;
        int ERROR = 6;
    }

    public static final boolean DEBUG_ENABLED = false;
}
