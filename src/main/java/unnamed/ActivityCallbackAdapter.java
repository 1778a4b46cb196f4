/*
 * Implements ActivityCallback with an onCallback that ignores the activity and does nothing.
 */
package unnamed;

import android.app.Activity;

public class ActivityCallbackAdapter implements ActivityCallback {
    @Override
    public void onCallback(Activity activity) {

    }
}
