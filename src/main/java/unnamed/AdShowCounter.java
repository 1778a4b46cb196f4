/*
 * Lazy-holder singleton whose onShown ignores the loader and marks today in AdDayTracker.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告展示后记下当天已展示过
 */
public class AdShowCounter {

    private static class Holder {
        private static final AdShowCounter INSTANCE = new AdShowCounter();
    }

    public static AdShowCounter getInstance() {
        return Holder.INSTANCE;
    }

    public void onShown(AdLoader loader) {
        AdDayTracker.markShownToday();
    }
}
