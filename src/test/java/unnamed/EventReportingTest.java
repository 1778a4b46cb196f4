/*
 * Tests the statistics path through the app's Volley request queue. An event listener on the queue
 * catches the POST that a flush queues, and the batch is read back from that request's body. Each
 * item is an array whose first entry is the event name and whose second is a properties object;
 * count matches both. No server confirms a batch, so earlier items are resent on every flush. For
 * that reason the tests compare counts taken before and after instead of absolute counts. Reports
 * made through the scheduler run on the statistics thread, which is drained before a flush.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Events collected by the background tracker go out as one batch POST when the app leaves the foreground;
 * the scheduler's active/install reports and recorded events reach it under their rules (min interval, once, TTL).
 * Without a server no batch is confirmed, so every flush sends all that was collected so far.
 */
@RunWith(RobolectricTestRunner.class)
public class EventReportingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Flushes the tracker and returns the items [name, properties, offset] of the batch it posts. */
    private List<JSONArray> flushedBatch() throws Exception {
        // Only POSTs at the REQUEST_QUEUED event are kept, so other traffic on the shared queue is
        // not counted.
        List<Request<?>> posted = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getMethod() == Request.Method.POST) {
                posted.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        BackgroundFlushTracker.getInstance(app).flush();
        // The listener is removed right away, so later flushes and other tests do not add to this
        // list.
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        // The flush must queue exactly one POST before it returns, since the list is read straight
        // after.
        assertEquals(1, posted.size());
        return items(posted.get(0));
    }

    private static List<JSONArray> items(Request<?> request) throws Exception {
        // The body is read as UTF-8 JSON from the bytes Volley would send.
        JSONObject body = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
        JSONArray list = body.getJSONObject("").getJSONArray("");
        List<JSONArray> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            items.add(list.getJSONArray(i));
        }
        return items;
    }

    private static int count(List<JSONArray> items, String name, Object property) throws Exception {
        int n = 0;
        for (JSONArray item : items) {
            // String.valueOf lets a number be compared as text: 8000 matches the optString result
            // "8000". optString gives "" when the property is missing, so such items never match a
            // non-empty value.
            if (item.getString(0).equals(name) && String.valueOf(property).equals(item.getJSONObject(1).optString(""))) {
                n++;
            }
        }
        return n;
    }

    /** Waits until the statistics thread has run what was posted to it. */
    private static void drainStatsThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // A Handler runs its messages in the order they were posted, so once this runnable has
        // run, all work posted before it has finished.
        StatsHelper.getHandler().post(done::countDown);
        // The 10 s bound makes the test fail instead of hanging if the thread is stuck.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void leavingTheForegroundPostsTheCollectedEventsAsOneBatch() throws Exception {
        List<Request<?>> posted = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getMethod() == Request.Method.POST) {
                posted.add(request);
            }
        };
        BackgroundFlushTracker tracker = BackgroundFlushTracker.getInstance(app);
        // With the callbacks registered, the activity-stopped call below is what makes the tracker
        // flush.
        tracker.registerLifecycleCallbacks();
        // the SDK's application: ModuleService keeps the first one it is given, Robolectric makes one per test
        Application host = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        // The activity is only built, never created; it is just the argument the callbacks
        // receive.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // dispatchActivityStarted is not public, so it is called by reflection; this marks the app
        // as in the foreground without running an activity lifecycle.
        ReflectionHelpers.callInstanceMethod(Application.class, host, "dispatchActivityStarted", ClassParameter.from(Activity.class, activity));
        tracker.track("step_goal", new JSONObject().put("", 8000));
        tracker.track("coin", new JSONObject().put("", 30));
        // The listener is added only now, so only the POST caused by leaving the foreground is
        // caught.
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        ReflectionHelpers.callInstanceMethod(Application.class, host, "dispatchActivityStopped", ClassParameter.from(Activity.class, activity));
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        // the tracker is one per process: where the Application's start of another test registered it too, the
        // same batch goes out once per registration
        assertFalse(posted.isEmpty());
        // Each registration sends the same batch, so the first POST is enough to check.
        List<JSONArray> batch = items(posted.get(0));
        assertEquals(1, count(batch, "step_goal", 8000));
        assertEquals(1, count(batch, "coin", 30));
    }

    @Test
    public void activeReportKeepsItsMinIntervalAndInstallIsReportedOnce() throws Exception {
        // Counts taken before the reports, because items left from earlier work are resent on each
        // flush.
        int active = count(flushedBatch(), "", 1);
        int install = count(flushedBatch(), "", 0);
        // Each report is called twice. The second active report falls inside the minimum interval
        // and the second install report is refused, so each count rises by exactly one.
        ReportScheduler.reportActive(app);
        ReportScheduler.reportActive(app);
        ReportScheduler.reportInstall(app);
        ReportScheduler.reportInstall(app);
        drainStatsThread();
        List<JSONArray> batch = flushedBatch();
        assertEquals(active + 1, count(batch, "", 1));
        assertEquals(install + 1, count(batch, "", 0));
    }

    @Test
    public void recordedEventsGoOutAndThoseOlderThanTheirTtlAreDropped() throws Exception {
        // The stored string holds name,value,timestamp entries joined by ';', with timestamps in
        // this format.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US);
        // Eight days back is meant to be past the events' TTL, so the first entry must be dropped
        // and the second kept.
        long eightDaysAgo = System.currentTimeMillis() - 8 * 24 * 3600_000L;
        SharedPreferences state = PreferencesHelper.getPreferences(app, "state");
        state.edit().putString("events", "expired,a," + format.format(new Date(eightDaysAgo))
                + ";kept,b," + format.format(new Date())).commit();
        // reportEvent hands its work to the statistics thread, hence the drain before the flush.
        ReportScheduler.reportEvent(app, "reward", "c");
        drainStatsThread();
        List<JSONArray> batch = flushedBatch();
        assertEquals(0, count(batch, "expired", "a"));
        assertEquals(1, count(batch, "kept", "b"));
        assertEquals(1, count(batch, "reward", "c"));
        // After the flush the stored list is empty: the expired entry is gone as well as the sent
        // ones.
        assertEquals("", state.getString("events", ""));
    }
}
