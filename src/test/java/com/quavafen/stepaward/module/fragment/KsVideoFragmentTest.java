/*
 * Checks that the Kuaishou tab falls back to its failure view and that its retry starts a new
 * load. MMKV, the module service and the ad core are initialised in that order, and only then is
 * the fragment attached to a plain FragmentActivity, because its load runs through them. Without a
 * server the load fails. The test waits for the failure view, clicks retry, expects the progress
 * bar at once, and then waits for the same failure a second time.
 */
package com.quavafen.stepaward.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.R;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Kuaishou tab loads its content through the ad SDK and offers a retry when that fails. */
@RunWith(RobolectricTestRunner.class)
public class KsVideoFragmentTest {

    /**
     * Unlike a pure looper wait, this runs only the tasks already due and then sleeps 20 ms of
     * real time. That gives background threads a chance to post their results back. When the 20 s
     * run out it returns silently, and the caller's assertions report the failure.
     */
    private static void idleUntil(View view, int visibility) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (view.getVisibility() != visibility && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void failedLoadShowsTheRetryViewAndRetryLoadsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ModuleService.init(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KsVideoFragment fragment = new KsVideoFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View loadFail = fragment.getView().findViewById(R.id.loadFailView);
        View progress = fragment.getView().findViewById(R.id.progressBar2);
        idleUntil(loadFail, View.VISIBLE);
        assertEquals(View.VISIBLE, loadFail.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        loadFail.findViewById(R.id.tv_retry).performClick();
        // The switch happens during the click itself, before any idle, so the failure view is
        // hidden and the progress bar is shown right away.
        assertEquals(View.GONE, loadFail.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The second wait shows that the retry ended in the same failure state, which proves the
        // load actually ran again.
        idleUntil(loadFail, View.VISIBLE);
        assertEquals(View.VISIBLE, loadFail.getVisibility());
    }
}
