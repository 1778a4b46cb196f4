/*
 * Creates InsideGuideService under Robolectric and drives the guide manager by hand. A parsed
 * config is handed to the manager and a lock-screen event is posted on the default EventBus. The
 * main looper's virtual clock is then advanced to show that the guide stops at 30 s and not
 * before. The second test checks that destroying the service removes the USER_PRESENT and
 * connectivity receivers and the LSEvent subscriber.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.model.event.LSEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import c.x.s.InsideGuideService;

/** The inside-guide service starts its trackers; a lock-screen event runs a timed guide from the config. */
@RunWith(RobolectricTestRunner.class)
public class InsideGuideTest {

    @Test
    public void lockScreenEventRunsTheGuideForTheConfiguredTimeAndThenStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The ad core config and the tool are both initialised before the service is created.
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        ServiceController<InsideGuideService> service = Robolectric.buildService(InsideGuideService.class).create();
        InsideGuideManager manager = InsideGuideManager.getInstance(app);
        // Idling runs what the service posted when it was created; the state is still null because
        // no config has arrived yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getPluginState());

        // the config as the server's answer is parsed; its keys are hidden strings, empty here, so one key sets all
        PluginState state = new GuideConfigController(app).parseConfig(new JSONObject().put("", true));
        // The config is handed to the manager directly instead of coming from a server request.
        manager.onConfig(state);
        EventBus.getDefault().post(new LSEvent(1));

        // After 29 s of virtual time the guide is still running, so the URL has not been set yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(state.getUrl());
        // One more second makes 30 s in all, and the guide stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // stopped: the state records the task that ran the guide
        assertEquals("", state.getUrl());
        // The default EventBus is process-wide, so the service is destroyed to keep its subscriber
        // out of later tests.
        service.destroy();
    }

    @Test
    public void destroyedServiceLeavesNoTriggerRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        // Creating the service is enough for its registrations; no config or bootstrap is needed
        // here.
        ServiceController<InsideGuideService> service = Robolectric.buildService(InsideGuideService.class).create();
        // onCreate registered a USER_PRESENT receiver, so the checks after destroy are meaningful.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
        service.destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(LSEvent.class));
    }
}
