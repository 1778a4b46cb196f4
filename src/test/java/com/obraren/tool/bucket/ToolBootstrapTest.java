/*
 * Tests the tool layer's start-up and its lifecycle dispatcher under Robolectric. The bootstrap
 * and dispatcher are static and live across tests, so each test initializes only if the
 * Application has not done so already. Each test then registers a recording listener, resets the
 * stored start count and drives an activity through its lifecycle. A tear-down removes the
 * listener so later tests do not record into this list.
 */
package com.obraren.tool.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityLifecycleDispatcher;

/** The tool layer's one init call keeps its config and dispatches every activity's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ToolBootstrapTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends a label, so the list's order shows exactly which dispatcher callbacks
     * fired and when.
     */
    private final ActivityLifecycleDispatcher.ActivityListener listener = new ActivityLifecycleDispatcher.ActivityListener() {
        @Override
        public void onCreated(Activity activity) {
            events.add("created");
        }

        @Override
        public void onStopped(Activity activity) {
            events.add("background");
        }

        @Override
        public void onFirstStart(Activity activity) {
            events.add("foreground again");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            events.add("destroyed");
        }
    };

    @After
    public void tearDown() {
        // The dispatcher's listener list is static. Without this removal the listener would keep
        // recording and fail the other test's assertions.
        ActivityLifecycleDispatcher.removeListener(listener);
    }

    @Test
    public void initKeepsTheConfigAndTheDispatcherReportsCreateBackgroundReturnAndDestroy() {
        // once the Application initialises the tool layer, the test takes that init (a second one would register
        // the dispatcher twice)
        if (ToolBootstrap.getApplication() != app) {
            ToolBootstrap.init(app, ToolConfig.Builder.create().setChannel("channel-7").setMainClass(Activity.class)
                    .setHomeClass(Activity.class).build());
            assertEquals("channel-7", ToolBootstrap.getConfig().getFallbackName());
        }
        // A builder built only for this check shows that `setLang` reaches `getLanguage`; it does
        // not touch the global config.
        assertEquals("en", ToolConfig.Builder.create().setLang("en").build().getLanguage());
        assertSame(app, ToolBootstrap.getApplication());
        // `getConfig` and `config` must return the same object, and `getMainClass` must equal
        // `getActivityClass`.
        assertSame(ToolBootstrap.getConfig(), ToolBootstrap.config());
        assertSame(ToolBootstrap.getConfig().getMainClass(), ToolBootstrap.config().getActivityClass());

        ActivityLifecycleDispatcher.addListener(listener);
        // the started-activity count sits in the tool's preferences under a hidden key that outlives other tests
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Setting the stored count back to 0 makes this activity's start look like the first one,
        // whatever earlier tests left behind.
        com.obraren.tool.utils.SpUtils.putInt("", 0);
        // `setup` runs create, start and resume, which should produce only "created".
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the only started activity should count as going to the background.
        controller.pause().stop();
        // The restart should bring "foreground again". The second stop brings another
        // "background", and destroy brings "destroyed".
        controller.restart().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("created", "background", "foreground again", "background", "destroyed"), events);
        // no ad config came from the server: ActivityResumeCallback routes nothing
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRotationIsNoTripToTheBackground() {
        if (ToolBootstrap.getApplication() != app) {
            ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        }
        ActivityLifecycleDispatcher.addListener(listener);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.obraren.tool.utils.SpUtils.putInt("", 0);
        // `recreate` destroys and rebuilds the activity, as on rotation. The dispatcher must not
        // mistake the short stop for a trip to the background and back.
        Robolectric.buildActivity(Activity.class).setup().recreate();

        assertFalse(events.contains("background"));
        assertFalse(events.contains("foreground again"));
    }
}
