/*
 * Keeps one process-wide foreground flag, written through setForeground.
 */
package unnamed;

/**
 * 网页告知的应用前后台状态
 */
public class AppState {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
