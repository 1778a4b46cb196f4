/*
 * Opens each ad test page the way the app does. The page's static launcher is called from a plain
 * activity, the intent it started is read back from the shadow application, and that intent builds
 * the page. Both tests check that the position id given to the launcher ends the test_ad_num text.
 * The feed page's close icon must also finish it.
 */
package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.xm.ark.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash and feed ad test pages open with the position id they are given (its ad load ends in the failure path here). */
@RunWith(RobolectricTestRunner.class)
public class AdTestPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Relies on a launcher having just been called: it takes the next started intent and asserts
     * its target class. It then builds the page from that intent so the page sees the launcher's
     * extras.
     */
    private <T extends Activity> T open(Class<T> type) {
        // MMKV is initialised on every call before the page is built.
        MMKV.initialize(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T page = Robolectric.buildActivity(type, intent).setup().get();
        // Idling lets the page's posted work, including its ad load, finish before the caller
        // reads the text.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void splashTestPageLoadsThePositionId() {
        SplashTestActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), "1001");
        SplashTestActivity page = open(SplashTestActivity.class);
        assertTrue(((TextView) page.findViewById(R.id.test_ad_num)).getText().toString().endsWith("1001"));
    }

    @Test
    public void feedTestPageLoadsThePositionIdAndCloses() {
        FeedTestDialogActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "1002");
        FeedTestDialogActivity page = open(FeedTestDialogActivity.class);
        assertTrue(((TextView) page.findViewById(R.id.test_ad_num)).getText().toString().endsWith("1002"));
        // The close icon finishes the dialog-style activity.
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
