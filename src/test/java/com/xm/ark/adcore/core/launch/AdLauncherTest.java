package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.JsonIntentHandler;
import unnamed.LaunchActivityHandler;
import unnamed.LaunchHandle;
import unnamed.SceneAdUriHandler;
import unnamed.SignFuliUriHandler;

/**
 * The launch protocol. Each json handler accepts only the launch type its check names; those types are hidden
 * strings, and a type must be non-empty yet equal to "", so here every handler hands the launch on. A web address
 * goes on to the web launch handler, which opens it in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void jsonHandlersRejectOtherTypesAndTextThatIsNoJson() {
        LaunchHandle[] handlers = {new JsonIntentHandler(), new LaunchActivityHandler(), new SceneAdUriHandler(), new SignFuliUriHandler()};
        for (LaunchHandle handler : handlers) {
            assertFalse(handler.getClass().getSimpleName(), handler.doLaunch(app, "{\"\":\"other\",\"param\":{}}"));
            assertFalse(handler.getClass().getSimpleName(), handler.doLaunch(app, "http://localhost/page"));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webAddressesOpenInTheBrowserAndOtherLaunchesAreDropped() {
        AdLauncher.launch(app, "{\"\":\"other\"}");
        assertNull(shadowOf(app).getNextStartedActivity());

        AdLauncher.launch(app, "http://localhost/page");
        assertEquals("http://localhost/page", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
