/*
 * Checks the two reporting paths set up by AdCoreConfig.init, using params that name channel-7 and
 * QzxStatistics. The first test starts Sensors, installs a track callback that records each
 * event's properties and counts down a latch, and waits up to 20 seconds for two events from init.
 * The first event must carry the app name and the second the SDK level. The second test counts
 * JsonObjectRequests queued while StatisticsManager handles one event and expects exactly one
 * POST. It also expects the caller's properties object to gain a key.
 */
package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.statistics.third_party.QzxStatistics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK's statistics: its init reports device/app info to Sensors, each event goes to the product's third-party statistics. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SceneAdParams params = SceneAdParams.builder().channel("channel-7")
            .thirdPartyStatisticsClass(QzxStatistics.class).build();
    /**
     * Captured when the test instance is built, before Sensors starts, so the After method can put
     * the JVM's handler back.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** Sensors' crash handler is the JVM's, not the sandbox's: left in place it ends the test JVM on a later test's worker-thread exception. */
    @After
    public void restoreJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void sdkInitReportsDeviceAndAppInfoToSensors() throws Exception {
        // A thread-safe list and a latch are used because the callback may run on a thread other
        // than the test's.
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions(""));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            tracked.add(properties);
            done.countDown();
            return false;
        });
        AdCoreConfig.init(app, params);
        // The latch needs two count-downs. The timeout fails the test instead of hanging it.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The callback is cleared before the assertions so later events do not reach this list.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        // Events are read in arrival order: index 0 must hold the app name, index 1 the SDK level.
        assertEquals(AppUtils.getAppName(), tracked.get(0).getString(""));
        assertEquals(Build.VERSION.SDK_INT, tracked.get(1).getInt(""));
    }

    @Test
    public void eachEventIsHandedToTheThirdPartyStatisticsOfTheParams() throws Exception {
        // init sets up the statistics class named in params before the event is sent.
        AdCoreConfig.init(app, params);
        List<Request<?>> queued = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            // The getClass comparison counts only requests of exactly JsonObjectRequest, not its
            // subclasses.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getClass() == JsonObjectRequest.class) {
                queued.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        JSONObject properties = new JSONObject().put("steps", 8000);
        StatisticsManager.getInstance(app).doStatistics("step_goal", properties);
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        // One event must queue exactly one request, and it must be a POST.
        assertEquals(1, queued.size());
        assertEquals(Request.Method.POST, queued.get(0).getMethod());
        // The properties object is checked after the call, so doStatistics must add a key to the
        // very object the caller passed. On failure, the message prints the object.
        assertTrue(properties.toString(), properties.has(""));
    }
}
