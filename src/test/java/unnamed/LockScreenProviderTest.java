/*
 * Looks up the provider through ARouter by its path after ToolBootstrap has set up the tool. It
 * passes the provider the app and a key and checks that both land in LockScreenManager's static
 * fields. A Kotlin lambda is then installed as the lock listener. When the manager's listener
 * fires, the lambda must be called once with the same intent and source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The lock-screen provider hands its settings to the lock-screen manager and forwards the lock callback. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenProviderTest {

    @Test
    public void lockScreenProviderInitsTheManagerAndForwardsLockCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        // navigation() returns the object registered under this path; the cast fails if another
        // type is registered there.
        LockScreenProvider provider = (LockScreenProvider) ARouter.getInstance()
                .build("/toollockscreen/provider/LAService").navigation();

        provider.initLockScreen(app, "app-key-1");
        provider.setLAEnabled(true);
        assertEquals("app-key-1", LockScreenManager.appKey);
        // The manager keeps the very same application instance, not a copy.
        assertSame(app, LockScreenManager.appContext);

        List<String> locks = new ArrayList<>();
        provider.setLockListener((context, intent, source) -> {
            locks.add(intent.getAction() + " " + source);
            // The listener is a Kotlin function type returning Unit, so the lambda returns
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Calls the manager's listener directly with a screen-off intent, so no broadcast is
        // involved.
        LockScreenManager.listener.lock(app, new Intent(Intent.ACTION_SCREEN_OFF), "screen");
        assertEquals(1, locks.size());
        // Action and source reach the test's listener unchanged.
        assertEquals(Intent.ACTION_SCREEN_OFF + " screen", locks.get(0));
        // the outside-app component is not here, so the lock screen reports itself not initialised
        assertFalse(provider.isInitialized());
    }
}
