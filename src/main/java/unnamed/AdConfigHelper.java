package unnamed;

/**
 * 广告开关：审核模式的横幅与全屏广告，广告是否被屏蔽
 */
public class AdConfigHelper {
    private static boolean bannerEnabled;
    private static boolean fullScreenEnabled;
    private static boolean adBlocked;

    public static boolean isBannerEnabled() {
        return bannerEnabled;
    }

    public static boolean isFullScreenEnabled() {
        return fullScreenEnabled;
    }

    public static boolean isAdBlocked() {
        return adBlocked;
    }
}
