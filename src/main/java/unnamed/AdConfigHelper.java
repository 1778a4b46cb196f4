/*
 * Static ad flags: setShown is the only setter, so within this class configId stays empty and the
 * disabled, restricted and blocked flags stay false, and the derived checks report ads enabled and
 * allowed.
 */
package unnamed;

/**
 * 广告配置：服务端未下发时广告不关闭、不受限，没有插入页配置
 */
public class AdConfigHelper {

    private static String configId = "";
    private static boolean adDisabled;
    private static boolean adRestricted;
    private static boolean blocked;
    /**
     * The one flag changed from outside, through setShown.
     */
    private static boolean shown;

    /**
     * Returns the same id as getConfigId.
     */
    public static String getAdConfig() {
        return configId;
    }

    public static String getConfigId() {
        return configId;
    }

    public static boolean isAdDisabled() {
        return adDisabled;
    }

    public static boolean isAdRestricted() {
        return adRestricted;
    }

    public static boolean isBlocked() {
        return blocked;
    }

    public static boolean isAdBlocked() {
        return isBlocked();
    }

    public static boolean isAllowed() {
        return !isAdRestricted();
    }

    public static boolean isEnabled() {
        return !isAdDisabled();
    }

    /**
     * Banner and full-screen both follow the single disabled flag.
     */
    public static boolean isBannerEnabled() {
        return isEnabled();
    }

    public static boolean isFullScreenEnabled() {
        return isEnabled();
    }

    public static boolean isShown() {
        return shown;
    }

    public static void setShown(boolean isShown) {
        shown = isShown;
    }
}
