/*
 * Receives content change notifications on the given handler but does nothing beyond the base
 * ContentObserver handling.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class SettingsObserver extends ContentObserver {
    public SettingsObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

    }
}
