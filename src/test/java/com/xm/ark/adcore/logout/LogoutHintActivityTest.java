/*
 * Checks the logout page two ways. First, it is started through LogoutHintActivity.start with a
 * host hook class in the params; the test counts hook runs in a static field and builds the page
 * from the intent that start produced. Second, it is built directly after the device activate
 * manager records a logging-out state, and the test checks which state view is visible.
 */
package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.operation.DeviceActivateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logout page runs the host's pre-hint hook, then opens and shows the logged-out state. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHintActivityTest {

    /**
     * Given to the params as a class, not an instance, so its run count lives in a static field.
     */
    public static class Hook implements IBeforeLogoutHint {
        static int runs;

        @Override
        public void run() {
            runs++;
        }
    }

    @Test
    public void startRunsTheHostHookAndOpensThePage() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().beforeLogoutHint(Hook.class).build());
        // Reset after init and before start, so the assertion counts only the run that start
        // causes.
        Hook.runs = 0;
        LogoutHintActivity.start(app);
        // The hook and the page start may be posted to the main looper, so it is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Hook.runs);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), opened.getComponent().getClassName());

        LogoutHintActivity page = Robolectric.buildActivity(LogoutHintActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_logouted).getVisibility());
        assertTrue(page.findViewById(R.id.btn_logouted_exit).hasOnClickListeners());
    }

    @Test
    public void pageShowsTheLoggingOutStateThatTheManagerKeeps() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        // Records a logging-out state with the current time, which the page then shows through its
        // logging-out view.
        DeviceActivateManager.getInstance().updateLogoutState(true, true, System.currentTimeMillis());
        LogoutHintActivity page = Robolectric.buildActivity(LogoutHintActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_logouting).getVisibility());
    }
}
