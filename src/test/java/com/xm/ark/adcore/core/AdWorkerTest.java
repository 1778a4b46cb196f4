/*
 * Sets up MMKV, the module services and the ad core config, then loads an AdWorker for position
 * 1001 with no server to answer. The listener counts failures into a latch and flags any load. The
 * test pumps the main looper until the failure arrives or 20 seconds pass. It then checks for
 * exactly one failure, no load, and a worker that is not ready.
 */
package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** An AdWorker asks the server for its position config; with no server the listener hears the failure. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    @Test
    public void loadWithoutServerEndsInTheListenersFailureCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ModuleService.init(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        CountDownLatch failed = new CountDownLatch(1);
        AtomicInteger failures = new AtomicInteger();
        AtomicBoolean loaded = new AtomicBoolean();
        AdWorker worker = new AdWorker(app, new SceneAdRequest("1001"), new AdWorkerParams(), new AdEventListener() {
            @Override
            public void onAdLoaded() {
                loaded.set(true);
            }

            @Override
            public void onAdFailed(String msg) {
                failures.incrementAndGet();
                failed.countDown();
            }
        });

        worker.load();

        long end = System.currentTimeMillis() + 20_000;
        // Robolectric runs nothing on the main looper unless told to, so each 50 ms wait is
        // followed by an idle that delivers whatever was posted there.
        while (!failed.await(50, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle flushes callbacks posted after the latch opened, so a second failure or a
        // late load would still fail the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.get());
        assertFalse(loaded.get());
        assertFalse(worker.isReady());
    }
}
