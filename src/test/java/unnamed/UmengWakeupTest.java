/*
 * Checks that a Umeng wake-up queues exactly one network request, and none where the ad params
 * turn Mob on. A listener on the shared Volley queue records each queued request, so the count is
 * taken straight from the queue. The test first initialises AdCoreConfig with default params, then
 * swaps the AdCoreManager params, and restores them at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Without the Umeng module the Umeng switch reports nothing; a wake-up is reported once, none where the params choose Mob. */
@RunWith(RobolectricTestRunner.class)
public class UmengWakeupTest {

    @Test
    public void umengWakeupIsReportedOnceAndNotWhereTheParamsChooseMob() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        // Requests can be queued from any thread that calls the queue, so a thread-safe list is
        // used.
        List<Request<?>> queued = new CopyOnWriteArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        try {
            WakeupHelper umeng = new WakeupHelper();
            umeng.setEnable(true);
            umeng.onWakeup();
            umeng.onWakeup();
            assertTrue(umeng.isWakeup());
            // The enable call and both wake-ups together queue only one request.
            assertEquals(1, queued.size());

            // From here AdCoreManager holds params with mob(true), so a new helper's wake-up is
            // neither kept nor reported.
            AdCoreManager.get(SceneAdParams.builder().mob(true).build());
            WakeupHelper withMob = new WakeupHelper();
            withMob.onWakeup();
            assertFalse(withMob.isWakeup());
            assertEquals(1, queued.size());
        } finally {
            // Without removing the listener, requests queued by later tests would still be
            // counted.
            NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
            // Hands the init params back to AdCoreManager, so the mob(true) params don't carry
            // over into other tests.
            AdCoreManager.get(AdCoreConfig.getParams());
        }
    }
}
