/*
 * Initializes the ad core config with a full set of params before each test, then checks what the
 * module services give back. One test reads every param through the ad module service, launches a
 * web address and reads the config service's defaults. One asks for the SDK config with no server
 * and waits for the failure. One watches Volley's request queue while an error is tracked, so the
 * request is seen without any server.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.SdkConfigService;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenJsonObjectRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK init keeps its params and hands out the ad module's and the config's own services. */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every value is distinct, so each assertion below passes only if its getter returns its
        // own param.
        AdCoreConfig.init(app, SceneAdParams.builder().channel("channel-3").activityChannel("act-3").prdId("prd-3")
                .netMode(2).test(true).mustangAppKey("ak-3").build());
    }

    @Test
    public void initHandsOutTheRealServicesThatAnswerFromTheParams() {
        // No ModuleService.init call comes first in this class; the services are found after
        // AdCoreConfig.init alone.
        IModuleSceneAdService ad = ModuleService.getService(IModuleSceneAdService.class);
        assertTrue(ad instanceof SceneAdModuleService);
        assertFalse(ad.isSceneAdParamEmpty());
        assertEquals("channel-3", ad.getCurChannel());
        assertEquals("channel-3", AdCoreConfig.getChannel());
        assertEquals("act-3", ad.getActivityChannel());
        assertEquals("prd-3", ad.getPrdId());
        assertEquals(2, ad.getNetMode());
        assertTrue(ad.isTest());
        assertEquals("ak-3", ad.getAk());
        assertEquals(Machine.getAndroidId(app), AdCoreConfig.getDeviceId());

        ad.launch(app, "https://example.com/welfare");
        assertEquals("https://example.com/welfare", shadowOf(app).getNextStartedActivity().getDataString());

        ISdkConfigService config = ModuleService.getService(ISdkConfigService.class);
        assertTrue(config instanceof SdkConfigService);
        // With no config fetched, the click count is -1 and the city is null.
        assertEquals(-1, config.getAdClickTimes(app));
        assertNull(config.getCity());
    }

    @Test
    public void configRequestThatCannotReachTheServerEndsInFailAndKeepsNoConfig() throws Exception {
        AtomicReference<String> failure = new AtomicReference<>();
        ModuleService.getService(ISdkConfigService.class).requestConfigIfNone(app, new ICommonRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean errorCollection) {
                failure.set("success");
            }

            @Override
            public void onFail(String msg) {
                failure.set(String.valueOf(msg));
            }
        });
        // Polls for up to 20 seconds, sleeping 50 ms and idling the main looper each time, since
        // the answer may be posted there.
        long end = System.currentTimeMillis() + 20_000;
        while (failure.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any answer other than success passes, including a null message, which String.valueOf
        // turns into the text null.
        assertTrue(failure.get() != null && !failure.get().equals("success"));
        assertNull(ConfigManager.getInstance(app).getConfig());
    }

    @Test
    public void moduleErrorsAreReportedAsTheAdErrorBean() throws Exception {
        List<Request<?>> queued = new ArrayList<>();
        // Keeps only QuavafenJsonObjectRequest instances as they are queued, so other traffic on
        // the shared queue does not change the count.
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request instanceof QuavafenJsonObjectRequest) {
                queued.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        ModuleService.getService(IModuleSceneAdService.class).trackError(new JSONObject());
        // The listener is removed right after trackError, so the count of one holds only if
        // trackError queues its request before returning.
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        assertEquals(1, queued.size());
        // The body is the serialized JSON; the check only requires that it names an error code and
        // a module.
        String body = new String(queued.get(0).getBody(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("errorCode") && body.contains("module"));
    }
}
