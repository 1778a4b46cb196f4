/*
 * Single-method callback handed one Activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 页面回调
 */
public interface ActivityCallback {

    void onCallback(Activity activity);
}
