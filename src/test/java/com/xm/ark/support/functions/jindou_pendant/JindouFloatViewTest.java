/*
 * Places a JindouFloatView as the content of a set-up activity and drives its visibility with
 * JindouReminChangeEvent posts on the default EventBus. Events take effect only after
 * startListener. With no server, the config request leaves the view hidden; after that, a positive
 * remaining count shows the view and zero hides it. Tapping the shown view opens a
 * WatchAdDelegateDialog.
 */
package com.xm.ark.support.functions.jindou_pendant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.support.functions.jindou_pendant.view.JindouFloatView;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The gold-bean pendant shows while its remaining times last and opens the video transition when tapped. */
@RunWith(RobolectricTestRunner.class)
public class JindouFloatViewTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private JindouFloatView view;

    @Before
    public void setUp() {
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new JindouFloatView(activity);
        activity.setContentView(view);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsWhileTimesRemainAndHidesWhenUsedUp() {
        // Posted before startListener, so the view must ignore it.
        EventBus.getDefault().post(new JindouReminChangeEvent(3));
        assertEquals("not listening yet", View.GONE, view.getVisibility());

        view.startListener(new SceneAdPath());
        // The one-second advance lets the failed config request finish on the main looper before
        // visibility is checked.
        idle();
        assertEquals("the config request fails without a server", View.GONE, view.getVisibility());

        EventBus.getDefault().post(new JindouReminChangeEvent(3));
        // The check follows the post directly, so the view must handle the event on the posting
        // thread.
        assertEquals(View.VISIBLE, view.getVisibility());
        EventBus.getDefault().post(new JindouReminChangeEvent(0));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void tapOpensTheVideoTransitionDialog() {
        view.startListener(new SceneAdPath());
        EventBus.getDefault().post(new JindouReminChangeEvent(1));
        // Tapping the view itself opens the dialog. ShadowDialog.getLatestDialog returns the most
        // recently shown dialog.
        view.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WatchAdDelegateDialog);
        assertTrue(dialog.isShowing());
    }
}
