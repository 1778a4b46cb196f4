/*
 * Checks a shell activity that hands its lifecycle callbacks to a proxy object held in its private
 * field named proxy. Without a proxy the activity finishes during create. With one placed by
 * reflection before create, the controller's full cycle reaches the proxy in order. RecordingProxy
 * records only the six main callbacks, so the list shows exactly which of them were forwarded and
 * in what order.
 */
package com.zensaza.mobile.huyimagicoapath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.lifecycle.component.IActivityLifecycle;

import com.zensaza.mobile.huyimagicoapath.aquaebb27.Eicpdbb27Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An outside-app shell activity forwards its lifecycle to its proxy, and closes when there is none. */
@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    @Test
    public void withoutAProxyTheShellActivityClosesAtOnce() {
        // the proxy's class name is a hidden string (empty here), so the registry creates none
        assertTrue(Robolectric.buildActivity(Eicpdbb27Activity.class).create().get().isFinishing());
    }

    @Test
    public void theShellActivityForwardsItsLifecycleToItsProxy() throws Exception {
        ActivityController<Eicpdbb27Activity> controller = Robolectric.buildActivity(Eicpdbb27Activity.class);
        RecordingProxy proxy = new RecordingProxy();
        // Set on the controller's activity before create runs, so the proxy is already in place
        // when the first callback is forwarded.
        Field field = Eicpdbb27Activity.class.getDeclaredField("proxy");
        field.setAccessible(true);
        field.set(controller.get(), proxy);

        // Drives the full lifecycle. Restart, focus and window callbacks are not recorded, so they
        // cannot change the list.
        controller.create().start().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "destroy"), proxy.calls);
    }

    /**
     * Static nested, so it holds no reference to the test instance; only the six main callbacks
     * append a name.
     */
    private static class RecordingProxy implements IActivityLifecycle {
        final List<String> calls = new ArrayList<>();

        @Override public void setActivity(Activity activity) { }
        @Override public void onCreate(Bundle savedInstanceState) { calls.add("create"); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onRestart() { }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onNewIntent(Intent intent) { }
        @Override public void onSaveInstanceState(Bundle outState) { }
        @Override public void onRestoreInstanceState(Bundle savedInstanceState) { }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
        @Override public void onWindowFocusChanged(boolean hasFocus) { }
        @Override public void onAttachedToWindow() { }
        @Override public void onDetachedFromWindow() { }
        @Override public boolean onBackPressed() { return false; }
        @Override public void finish() { }
        /**
         * Hands back the resources it is given, unchanged.
         */
        @Override public Resources getResources(Resources superResources) { return superResources; }
    }
}
