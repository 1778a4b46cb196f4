/*
 * Registers the manager's receiver on the Robolectric application and sends the on broadcast, then
 * the off broadcast. After each one it reads the static field that the receiver is expected to
 * change.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.analytics.a.a.u12d8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The analytics debug switch follows the DEBUG_ON / DEBUG_OFF broadcasts once registered. */
@RunWith(RobolectricTestRunner.class)
public class DebugModeManagerTest {

    @Test
    public void debugBroadcastsTurnTheSwitchOnAndOff() {
        Application app = RuntimeEnvironment.getApplication();
        DebugModeManager.getInstance(app).register();
        app.sendBroadcast(new Intent("com.xiaomi.analytics.intent.DEBUG_ON"));
        // Broadcasts are delivered on the main looper, so the looper is idled before the field is
        // read; without this the receiver would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(u12d8.ዘ);
        app.sendBroadcast(new Intent("com.xiaomi.analytics.intent.DEBUG_OFF"));
        shadowOf(Looper.getMainLooper()).idle();
        // The same registration handles the second broadcast, so one register call covers both
        // actions.
        assertFalse(u12d8.ዘ);
    }
}
