/*
 * Stores a title in the shared preferences that the notice page reads, starts
 * AppStopOperationActivity through its start method, and builds the page from the intent that was
 * started. The page must show the stored title. It must stay open after onBackPressed and finish
 * once its exit button is clicked.
 */
package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.R;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "app stopped operating" notice shows the stored title, ignores Back and leaves the app through its exit button. */
@RunWith(RobolectricTestRunner.class)
public class AppStopOperationActivityTest {

    @Test
    public void noticeShowsTheStoredTitleAndOnlyExitLeavesIt() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The title is written before start so the page finds it when it is set up. The preference
        // file and key names both come from SceneStringResolver.
        new SharePrefenceUtils(app, SceneStringResolver.resolve("")).putString(SceneStringResolver.resolve(""), "Service ended");
        AppStopOperationActivity.start(app);
        // start gets the application as context, so the launch is read from the application's
        // shadow after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        AppStopOperationActivity page = Robolectric.buildActivity(AppStopOperationActivity.class, started).setup().get();
        assertEquals("Service ended", ((TextView) page.findViewById(R.id.operation_title)).getText().toString());
        // Back does not finish the page: isFinishing stays false after onBackPressed.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        // The exit button is the way out; after it, the page is finishing.
        page.findViewById(R.id.operation_exit_app).performClick();
        assertTrue(page.isFinishing());
    }
}
