package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.obraren.tool.router.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.EighthProvider;
import unnamed.PathProvider;

/** Sensors starts with data collection off until the privacy agreement; identifying the user switches it on. */
@RunWith(RobolectricTestRunner.class)
public class SensorsInitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();

    /** On a device the router's hidden paths name the tool's path provider and the host app's info provider. */
    public static class DeviceRouter extends ProviderRouter {
        @Override
        public PathProvider getSecondProvider() {
            return findProvider("/toolstatistics/statistics");
        }

        @Override
        public EighthProvider getEighthProvider() {
            return new EighthProvider() {
                @Override
                public String getPrdId() {
                    return "prd-1";
                }

                @Override
                public boolean isDisableAndroidId() {
                    return false;
                }

                @Override
                public String getInfo() {
                    return "";
                }

                @Override
                public void init(Context context) {
                }
            };
        }
    }

    private static Object field(Class<?> owner, String name, Object target) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void setRouter(ProviderRouter router) throws Exception {
        Field instance = ProviderRouter.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, router);
    }

    /**
     * Sensors' crash handler, track queue, stored super properties and instances are the JVM's, not the sandbox's: the
     * handler goes, the tracker's pending events are let through, its super properties are cleared, the instance
     * leaves the SDK's map, where a later test's {@code sharedInstance()} could find it, and its consumer of the one
     * track queue stops, which it does after taking one more task.
     */
    @After
    public void restore() throws Exception {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance(app);
        CountDownLatch drained = new CountDownLatch(1);
        api.setTrackEventCallBack((event, properties) -> {
            if ("drained".equals(event)) {
                drained.countDown();
            }
            return false;
        });
        api.track("drained");
        drained.await(20, TimeUnit.SECONDS);
        api.clearSuperProperties();
        ((Map<?, ?>) field(SensorsDataAPI.class.getSuperclass(), "sInstanceMap", null)).remove(app);
        Object consumer = field(SensorsDataAPI.class.getSuperclass(), "mTrackTaskManagerThread", api);
        Method stop = consumer.getClass().getDeclaredMethod("stop");
        stop.setAccessible(true);
        stop.invoke(consumer);
        ExecutorService pool = (ExecutorService) field(consumer.getClass(), "mPool", consumer);
        for (int i = 0; i < 200 && !pool.isShutdown(); i++) {
            api.track("drained");
            Thread.sleep(10);
        }
        // the tracker set its callback on sharedInstance(), the first instance of the map, which may be an earlier test's
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        setRouter(null);
    }

    @Test
    public void collectionWaitsForTheAgreementAndIdentifyingTheUserSwitchesItOn() throws Exception {
        setRouter(new DeviceRouter());
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());

        SensorsTracker.initSensors(app, false, false);
        assertFalse(SensorsDataAPI.getConfigOptions().isDataCollectEnable());

        SensorsTracker.identifyUser(app);
        for (int i = 0; i < 200 && !SensorsDataAPI.getConfigOptions().isDataCollectEnable(); i++) {
            Thread.sleep(10);
        }
        assertTrue(SensorsDataAPI.getConfigOptions().isDataCollectEnable());
        // no user id without a login: the token is the product id between the hidden parts
        assertEquals("prd-1", SensorsDataAPI.sharedInstance().getDistinctId());
    }

    @Test
    public void afterTheAgreementTheStartIdentifiesTheUser() throws Exception {
        setRouter(new DeviceRouter());
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());

        SensorsTracker.initSensors(app, true, false);
        for (int i = 0; i < 200 && !"prd-1".equals(SensorsDataAPI.sharedInstance().getDistinctId()); i++) {
            Thread.sleep(10);
        }
        assertEquals("prd-1", SensorsDataAPI.sharedInstance().getDistinctId());
        assertTrue(SensorsDataAPI.getConfigOptions().isDataCollectEnable());
    }
}
