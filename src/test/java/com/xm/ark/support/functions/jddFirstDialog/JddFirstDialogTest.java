/*
 * Calls JddFirstDialog.open from the application context and checks that it starts the
 * JddFirstDialog activity. It then builds that activity from the captured intent and closes it
 * with its close button.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** JddFirstDialog.open starts the popup, which closes by its close button. */
@RunWith(RobolectricTestRunner.class)
public class JddFirstDialogTest {

    @Test
    public void openStartsThePopupAndCloseClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        // Only the launch is asserted here, not how the amount, duration or ad path are shown.
        JddFirstDialog.open(app, 500, 60_000L, new SceneAdPath("home", "jdd"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JddFirstDialog.class.getName(), started.getComponent().getClassName());

        // Building from the captured intent gives the popup whatever extras open put there, as a
        // real launch would.
        JddFirstDialog dialog = Robolectric.buildActivity(JddFirstDialog.class, started).setup().get();
        dialog.findViewById(R.id.sceneAdSdk_close).performClick();
        assertTrue(dialog.isFinishing());
    }
}
