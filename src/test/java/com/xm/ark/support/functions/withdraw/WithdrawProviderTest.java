/*
 * Runs WithdrawProvider's builder against a config with or without WeChat credentials. Callbacks
 * are chained with success and fail before withdraw or withdrawTasks is called. Either callback
 * counts down one shared latch, and fail also stores the error, so a test waits through
 * MainLooper.await and then reads the stored error.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.support.functions.MainLooper;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** The withdraw builder needs the WeChat app id, authorises WeChat before withdrawing and reports the failures. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawProviderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These fields are created per test instance, so each test gets its own latch and its own
     * error holder.
     */
    private final AtomicReference<WithdrawError> failure = new AtomicReference<>();
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() {
        MMKV.initialize(app);
    }

    private void init(String wxAppId, String wxSecret) {
        AdCoreConfig.init(app, SceneAdParams.builder().wxAppId(wxAppId).wxSecret(wxSecret).build());
    }

    private void failed(WithdrawError error) {
        failure.set(error);
        done.countDown();
    }

    /**
     * With no app id configured, withdraw throws NullPointerException at once.
     */
    @Test(expected = NullPointerException.class)
    public void withdrawNeedsTheWeChatAppId() {
        init(null, null);
        WithdrawProvider.create().withdraw();
    }

    @Test
    public void withdrawWithoutWeChatInstalledFails() throws Exception {
        init("wx-app", "wx-secret");
        // With WeChat absent on the test device, the call ends in the fail callback; the latch is
        // released either way, so await returns.
        WithdrawProvider.create().success(result -> done.countDown()).fail(this::failed).withdraw();
        assertTrue(MainLooper.await(done));
        assertEquals("", failure.get().getMessage());
    }

    @Test
    public void withdrawTasksRequestFailsWithCodeEleven() throws Exception {
        init("wx-app", "wx-secret");
        WithdrawProvider provider = WithdrawProvider.create();
        provider.success(result -> done.countDown()).fail(this::failed);
        // withdrawTasks with withdrawId 3 sends a request that fails here with code 11.
        provider.withdrawId(3).withdrawTasks();
        assertTrue(MainLooper.await(done));
        assertEquals(11, failure.get().getCode());
    }
}
