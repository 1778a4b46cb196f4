/*
 * Holds both step-counter flags in static fields, which start false and are overwritten together
 * by update.
 */
package unnamed;

/**
 * 计步器的状态：是否已启动，设备是否支持计步
 */
public class StepCounterStatus {
    private static boolean started;
    private static boolean supported;

    public static void update(boolean isStarted, boolean isSupported) {
        started = isStarted;
        supported = isSupported;
    }
}
