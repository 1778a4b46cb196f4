/*
 * Reports readiness to a callback. When AdConfigHelper is enabled, it checks after 5 seconds on
 * the UI thread and reports true if AdStatus is ready or SwitchConfig logging is off; otherwise it
 * reports false at once.
 */
package unnamed;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class AdReadyChecker {

    public static void checkAdReady(final ReadyCallback callback) {
        if (AdConfigHelper.isEnabled()) {
            ThreadUtils.runInUIThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AdStatus.isReady() || !SwitchConfig.isLogEnabled()) {
                        callback.call(true);
                    } else {
                        callback.call(false);
                    }
                }
            }, 5000);
        } else {
            callback.call(false);
        }
    }

    public interface ReadyCallback {
        void call(boolean ready);
    }
}
