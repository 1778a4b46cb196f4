/*
 * Checks two keep-alive paths. The first test counts the requests queued on the shared Volley
 * queue: enabling the wake-up switch queues one, and a wake-up queues a second. The second test
 * drives ForegroundNotifier with a bare service. It checks the notification id the service was put
 * in the foreground with: 88 while DaemonConfig's notificationId is 0, and the configured id once
 * it is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.net.NetWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import daemon.DaemonConfig;

/** The Mob wake-up switch and a wake-up are reported; the daemon's service goes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class WakeupKeepAliveTest {

    @Test
    public void wakeupSwitchAndWakeupAreReportedAsStatistics() {
        Application app = RuntimeEnvironment.getApplication();
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        List<Request<?>> queued = new CopyOnWriteArrayList<>();
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(request);
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        FeatureToggle toggle = new FeatureToggle();
        toggle.setEnable(true);
        // The count is taken right after setEnable, before any wake-up, so this single request
        // comes from the switch alone.
        assertEquals(1, queued.size());
        assertFalse(toggle.isWakeup());
        toggle.onWakeup();
        // The listener is removed before the last asserts, so the count of 2 covers only setEnable
        // and this one onWakeup.
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        assertTrue(toggle.isWakeup());
        assertEquals(2, queued.size());
    }

    @Test
    public void daemonServiceRunsInTheForegroundUnderTheConfiguredOrDefaultId() {
        // Robolectric creates the service and runs its onCreate, so startForeground can be called
        // on it and read back from its shadow.
        Service service = Robolectric.setupService(DaemonService.class);
        ForegroundNotifier.startDaemonForeground(service, 1);
        // With DaemonConfig's notificationId at 0, the notification is posted under id 88.
        assertEquals(88, shadowOf(service).getLastForegroundNotificationId());
        // Setting the shared config instance to 7 changes the id that the next call uses.
        DaemonConfig.Holder.instance.notificationId = 7;
        try {
            ForegroundNotifier.startDaemonForeground(service, 2);
        } finally {
            // Puts the shared config back to 0 even if the call throws, so other tests still get
            // the default id 88.
            DaemonConfig.Holder.instance.notificationId = 0;
        }
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());
    }

    /**
     * A minimal service that exists only so Robolectric can build a real Service instance;
     * returning null from onBind means it cannot be bound.
     */
    public static class DaemonService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
