/*
 * Exercises step counting under Robolectric, using a shadow step-counter sensor whose cumulative
 * totals the tests feed by hand and a subscriber on the default EventBus that records every
 * published StepCountEvent. setUp clears the StepManager, SpUtils and StepCounterHelper singletons
 * by reflection and empties the helper's listener list, so each test builds its own counting chain
 * from scratch. The tests then start counting, fetch server steps, run StepWorker or schedule its
 * periodic work. Each compares the last published count and the stored total with the differences
 * between sensor totals.
 */
package com.quavafen.stepaward.module.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.quavafen.stepaward.business.event.StepCountEvent;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.WebConfigLoader;

/** Today's steps from the step sensor, the periodic worker, the server reconcile and the sync throttle. */
@RunWith(RobolectricTestRunner.class)
public class StepCountingTest {

    /**
     * Collects the step count of each StepCountEvent in arrival order; lastSteps reads the newest
     * one.
     */
    public static class StepSubscriber {
        final List<Integer> steps = new ArrayList<>();

        @Subscribe
        public void onStepCount(StepCountEvent event) {
            steps.add(event.getStepCount());
        }
    }

    /** Counts the step syncs that StepManager asks for. */
    static class CountingSyncer extends WebConfigLoader {
        /**
         * Number of requestInfo calls; the override sends nothing.
         */
        int requests;

        CountingSyncer(Context context) {
            super(context, null);
        }

        @Override
        public void requestInfo(int type) {
            requests++;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final StepSubscriber subscriber = new StepSubscriber();
    private ShadowSensorManager sensors;
    private Sensor stepSensor;

    @Before
    public void setUp() throws Exception {
        // These singletons keep state across tests in one process; nulling them makes the next
        // getInstance build fresh ones.
        setStatic(StepManager.class, "instance", null);
        setStatic(SpUtils.class, "sInstance", null);
        setStatic(StepCounterHelper.class, "sensorListener", null);
        ((List<?>) getStatic(StepCounterHelper.class, "listeners")).clear();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Registers the step-counter sensor with the shadow manager, so the counting code finds a
        // sensor to listen to.
        sensors.addSensor(stepSensor);
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        // The default bus outlives the test, so unregistering keeps this subscriber from
        // collecting events from later tests.
        EventBus.getDefault().unregister(subscriber);
    }

    private void sensorSteps(int total) {
        // A step counter reports a running total, so the counts under test come from differences
        // between totals, not from this value alone.
        SensorEvent event = SensorEventBuilder.newBuilder(stepSensor, new float[]{total}).build();
        sensors.sendSensorEventToListeners(event, stepSensor);
    }

    private int lastSteps() {
        // Throws if no event has arrived yet, which fails the calling test.
        return subscriber.steps.get(subscriber.steps.size() - 1);
    }

    @Test
    public void sensorStepsReachStepCountSubscribers() {
        StepManager.getInstance(app).startCounting();
        // 1000 is the first reading and becomes the base; 1025 then gives 1025 - 1000 = 25, both
        // published and stored.
        sensorSteps(1000);
        sensorSteps(1025);

        assertEquals(25, lastSteps());
        assertEquals(25, new StepUtils(app).getTotalStepNum());
    }

    @Test
    public void periodicStepWorkIsEnqueuedForTheStepWorker() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.quavafen.stepaward.androidx-startup");
        // WorkManager is one per process: drop what the Application's start of another test left
        WorkManager.getInstance(app).cancelAllWork();
        // Waiting on the prune result makes sure the cancelled entries are gone before the tag
        // lookup below counts entries.
        WorkManager.getInstance(app).pruneWork().getResult().get();
        StepSettings.schedulePeriodicWork(app);

        // WorkManager tags each request with its worker's class name, so this finds the periodic
        // StepWorker request.
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(StepWorker.class.getName()).get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    }

    @Test
    public void workerResumesCountingAfterTheServerStepFetchFails() throws Exception {
        // Runnable::run as the executor runs tasks on the calling thread; the run attempt count is
        // 1.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), androidx.work.Data.EMPTY,
                new ArrayList<>(), new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);

        ListenableWorker.Result result = new StepWorker(app, params).doWork();
        assertEquals(ListenableWorker.Result.success(), result);
        // The worker has consumed the first-run flag, so asking again returns false.
        assertFalse(StepSettings.consumeFirstRun(app));
        assertTrue("first run waits for the server's steps", subscriber.steps.isEmpty());

        // Idles the main looper until a step event appears or 20 rounds pass, so whatever the
        // worker posted to the main thread runs before the sensor readings.
        for (int i = 0; i < 20 && subscriber.steps.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        sensorSteps(500);
        // 500 is the base once counting resumes; 540 - 500 = 40.
        sensorSteps(540);
        assertEquals(40, lastSteps());
    }

    @Test
    public void serverStepsAfterReinstallAreKeptAndCountedOn() {
        StepManager manager = StepManager.getInstance(app);
        // The server's 1200 becomes today's count at once, before any sensor reading arrives.
        manager.onStepFetched(1200);
        assertEquals(1200, lastSteps());
        assertEquals(1200, new StepUtils(app).getTotalStepNum());

        sensorSteps(300);
        // 300 becomes the base on top of 1200; 310 adds 10, which gives 1210.
        sensorSteps(310);
        assertEquals(1210, lastSteps());
    }

    @Test
    public void aNewDayCountsFromZero() {
        StepManager.getInstance(app).startCounting();
        sensorSteps(100);
        sensorSteps(400);
        assertEquals(300, lastSteps());
        // Writing an old value under the day key makes the next reading look as if it arrives on a
        // new day.
        app.getSharedPreferences("step_counter", Context.MODE_PRIVATE).edit().putString("day", "20000101").commit();

        // The reading at the day change resets the count to 0 and becomes the new base, so 470 -
        // 450 = 20.
        sensorSteps(450);
        assertEquals(0, lastSteps());
        sensorSteps(470);
        assertEquals(20, lastSteps());
    }

    @Test
    public void stepSyncIsThrottledToOneEveryTwoSecondsAndSkippedWhileASyncIsPending() throws Exception {
        StepManager manager = StepManager.getInstance(app);
        CountingSyncer syncer = new CountingSyncer(app);
        Field field = StepManager.class.getDeclaredField("stepSyncer");
        field.setAccessible(true);
        // Replaces StepManager's private syncer with the counting one, so sync requests are
        // counted instead of sent.
        field.set(manager, syncer);

        manager.startCounting();
        sensorSteps(10);
        // The first reading asks for a sync at once.
        assertEquals(1, syncer.requests);

        // Waits past the two-second window, so the next reading may sync again.
        Thread.sleep(2100);
        sensorSteps(20);
        assertEquals(2, syncer.requests);

        // While a sync is pending, no request is made, even after the window has passed.
        StepSettings.setSyncPending(app, true);
        Thread.sleep(2100);
        sensorSteps(30);
        assertEquals(2, syncer.requests);
        // Clears the pending flag so it does not stay set in the stored settings.
        StepSettings.setSyncPending(app, false);
    }

    private static Object getStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
