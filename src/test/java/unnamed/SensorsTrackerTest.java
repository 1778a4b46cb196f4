package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app's event helpers track a launch from a flagged intent and a key/value event through Sensors. */
@RunWith(RobolectricTestRunner.class)
public class SensorsTrackerTest {

    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void flaggedLaunchAndKeyValueEventAreTracked() throws Exception {
        List<String> names = new CopyOnWriteArrayList<>();
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch launched = new CountDownLatch(1);
        CountDownLatch ended = new CountDownLatch(1);
        SensorsDataAPI.startWithConfigOptions(RuntimeEnvironment.getApplication(), new SAConfigOptions(""));
        // the SDK is one per process: another test's start may have left collection off
        SensorsDataAPI.sharedInstance().enableDataCollect();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            if ("start".equals(event)) {
                started.countDown();
                return false;
            }
            names.add(event);
            tracked.add(properties);
            if ("end".equals(event)) {
                ended.countDown();
            } else if ("".equals(event)) {
                launched.countDown();
            }
            return false;
        });
        // Sensors tracks on one worker thread: once "start" is through, what the app's start tracked is too
        SensorsTracker.trackEvent("start", "k", "v");
        assertTrue(started.await(20, TimeUnit.SECONDS));
        names.clear();
        tracked.clear();
        SensorsTracker.trackIntentLaunch(new Intent());
        SensorsTracker.trackIntentLaunch(new Intent().putExtra("", true));
        SensorsTracker.trackEvent("end", "coins", "30");
        // earlier tests' Sensors instances each run a consumer of the one track queue: the two may come in either order
        assertTrue(ended.await(20, TimeUnit.SECONDS));
        assertTrue(launched.await(20, TimeUnit.SECONDS));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        assertEquals("", tracked.get(names.indexOf("")).getString(""));
        assertEquals("30", tracked.get(names.indexOf("end")).getString("coins"));
    }
}
