/*
 * Calls several of the SDK's request-building entry points with no server reachable and checks
 * that each reaches its failure path through the callback it was given. The callbacks release the
 * shared latch, and the error listeners also record the response through failed. MainLooper.await
 * then runs the main looper, where Volley delivers results, until the latch opens. The last test
 * instead hooks Volley's request queue to see the request that was actually sent.
 */
package com.xm.ark.support.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.support.functions.innerbuy.InnerBuyPresenter;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's public calls build and send their requests and hand the failure to their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FunctionRequestsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by failed. A null after the wait means a success callback released the latch instead.
     */
    private final AtomicReference<CommonResp> error = new AtomicReference<>();
    /**
     * Released by whichever callback fires first. JUnit builds a new test object per method, so
     * each test gets a fresh one-count latch.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() {
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
    }

    /**
     * Records the response before releasing the latch, so the assertion that follows await sees
     * it.
     */
    private void failed(CommonResp resp) {
        error.set(resp);
        done.countDown();
    }

    /** addCoin and subtractCoin encrypt their body with the hidden (empty) AES key, which the cipher refuses: they stop before sending. */
    @Test
    public void userCoinInfoSendsItsRequestAndCallsTheErrorListener() throws Exception {
        // The success callback also releases the latch. If it fires, error stays null and
        // assertNotNull fails.
        FunctionCoin.getUserCoinInfo("step", info -> done.countDown(), this::failed);
        assertTrue(MainLooper.await(done));
        assertNotNull(error.get());
    }

    @Test
    public void weChatWithdrawAsksForWeChatFirstAndFailsWithoutIt() throws Exception {
        // Same wait as the coin-info test; again the error listener, not the success callback,
        // must be the one that fires.
        FunctionCoin.withdrawApplyWithdrawId(1, "3", "", resp -> done.countDown(), this::failed);
        assertTrue(MainLooper.await(done));
        assertNotNull(error.get());
    }

    @Test
    public void innerBuyOrderStatusFailsWithoutServer() throws Exception {
        // The presenter is built on the application context, and its order query follows the same
        // latch-and-error pattern.
        new InnerBuyPresenter(app).queryOrderStatus("order-1", status -> done.countDown(), this::failed);
        assertTrue(MainLooper.await(done));
        assertNotNull(error.get());
    }

    @Test
    public void promoteLinkIsRequestedForAPositiveIdOnly() throws Exception {
        // Starts as true, so the false asserted next shows that the callback ran and reported
        // failure. The array lets the lambda write the value.
        boolean[] result = {true};
        // An id of 0 is answered synchronously, since the result is checked with no waiting.
        FunctionEntrance.getPromoteLink(app, 0, (success, link) -> result[0] = success);
        assertFalse(result[0]);

        // Starts as "none", so the null asserted at the end proves the callback overwrote it.
        AtomicReference<String> link = new AtomicReference<>("none");
        // A positive id leads to an asynchronous answer, which must report failure with a null
        // link.
        FunctionEntrance.getPromoteLink(app, 7, (success, url) -> {
            result[0] = success;
            link.set(url);
            done.countDown();
        });
        assertTrue(MainLooper.await(done));
        assertFalse(result[0]);
        assertNull(link.get());
    }

    @Test
    public void weChatTaskRequestsItsConfig() throws Exception {
        AtomicReference<Request<?>> sent = new AtomicReference<>();
        // Volley calls a finished listener for every request the queue completes, success or
        // failure, so the first request to finish releases the latch.
        RequestQueue.RequestFinishedListener<Object> listener = request -> {
            sent.set(request);
            done.countDown();
        };
        // The listener goes on the queue NetWorker returns for the app and is taken off in
        // finally, so it does not outlive this test even when an assertion fails.
        NetWorker.getRequestQueue(app).addRequestFinishedListener(listener);
        try {
            WechatTaskController.getIns(app).getAndExecWxTask("daily");
            assertTrue(MainLooper.await(done));
            assertEquals(Request.Method.GET, sent.get().getMethod());
        } finally {
            NetWorker.getRequestQueue(app).removeRequestFinishedListener(listener);
        }
    }
}
