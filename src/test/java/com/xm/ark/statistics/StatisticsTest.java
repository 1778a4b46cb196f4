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
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.QzxStatistics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SDK's statistics: device/app info goes to Sensors (L4), each event to the product's third-party statistics (L5). */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String key = IModuleSceneAdService.class.getCanonicalName();
    private final List<String> asked = new ArrayList<>();
    private Map<String, Object> services;
    private Object moduleService;

    /** The ad module's service as the SDK's params fill it (its own module class is not in the build yet). */
    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        ModuleService.init(app);
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        services = (Map<String, Object>) field.get(null);
        moduleService = services.get(key);
        services.put(key, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IModuleSceneAdService.class},
                (proxy, method, args) -> {
                    asked.add(method.getName());
                    switch (method.getName()) {
                        case "getThirdPartyStatisticsClass":
                            return QzxStatistics.class;
                        case "getCurChannel":
                            return "channel-7";
                        case "getDeviceId":
                            return "device-7";
                        default:
                            return method.invoke(moduleService, args);
                    }
                }));
    }

    @After
    public void tearDown() {
        services.put(key, moduleService);
    }

    @Test
    public void deviceAndAppInfoAreReportedToSensorsWithTheModuleChannelAndDeviceId() throws Exception {
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(2);
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions(""));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            tracked.add(properties);
            done.countDown();
            return false;
        });
        StatisticsDataAUtils.reportAppInfo();
        StatisticsDataAUtils.reportDeviceInfo();
        assertTrue(done.await(20, TimeUnit.SECONDS));
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        assertEquals(Arrays.asList("getCurChannel", "getDeviceId", "getCurChannel", "getCurChannel", "getDeviceId", "getDeviceId"), asked);
        assertEquals(AppUtils.getAppName(), tracked.get(0).getString(""));
        assertEquals(Build.VERSION.SDK_INT, tracked.get(1).getInt(""));
    }

    @Test
    public void eachEventIsHandedToTheThirdPartyStatisticsOfTheParams() throws Exception {
        List<Request<?>> queued = new ArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getClass() == JsonObjectRequest.class) {
                queued.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        JSONObject properties = new JSONObject().put("steps", 8000);
        StatisticsManager.getInstance(app).doStatistics("step_goal", properties);
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        assertEquals(1, queued.size());
        assertEquals(Request.Method.POST, queued.get(0).getMethod());
        assertTrue(asked.contains("getRequestHeader"));
        assertTrue(properties.toString(), properties.getBoolean(""));
    }
}
