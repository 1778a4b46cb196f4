/*
 * Volatile static log switch, off until setLogEnabled(true) and readable from any thread.
 */
package unnamed;

/**
 * 日志开关，页面启动后打开
 */
public class SwitchConfig {

    private static volatile boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
