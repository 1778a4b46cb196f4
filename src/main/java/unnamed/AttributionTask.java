/*
 * Defines a task run after an ad is shown. Every method defaults to a no-op or zero, so an
 * implementer overrides only what it needs. Results come back through Callback, whose onCount
 * forwards to onResult unless overridden.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告展示后的归因任务
 */
interface AttributionTask {

    default void attribute(AdLoader loader, Callback callback) {
    }

    default void attachLoader(AdLoader loader, Callback callback) {
    }

    default void incrementCount(Callback callback) {
    }

    default void cancel(Callback callback) {
    }

    default int getPriority() {
        return 0;
    }

    default int getTypeId() {
        return 0;
    }

    interface Callback {
        void onResult(String value);

        default void onCount(String count) {
            onResult(count);
        }
    }
}
