/*
 * Counts POST requests queued on NetWorker's shared Volley queue to see when reports go out. The
 * RequestEventListener is added just before each action and removed right after, so only the
 * requests that action queues are counted. StatPackageManager.getInstance registers a
 * StatPackageReceiver on the application. The test finds it among the shadow's registered
 * receivers and calls it directly with a package URI, expecting one POST. A page listener whose
 * current path goes from home to mine over three onPageSelected calls yields two POSTs.
 */
package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.statistics.statpackage.StatPackageManager;
import com.xm.ark.statistics.statpackage.StatPackageReceiver;
import com.xm.ark.statistics.support.IScenePageOnChangeListener;
import com.xm.ark.statistics.support.SceneAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** The package receiver that StatPackageManager registers reports an added package; a page reports its scene when it changes. */
@RunWith(RobolectricTestRunner.class)
public class PackageAndPageStatisticsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by listener, which both tests share; each test adds and removes listener around its
     * own calls.
     */
    private final List<Request<?>> posted = new ArrayList<>();
    private final RequestQueue.RequestEventListener listener = (request, event) -> {
        // A request is recorded only at its REQUEST_QUEUED event and only if it is a POST, so
        // later events of the same request do not add it again.
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getMethod() == Request.Method.POST) {
            posted.add(request);
        }
    };

    @Test
    public void registeredPackageReceiverReportsTheAddedPackage() {
        // getInstance registers the receiver as a side effect. The loop keeps the last
        // StatPackageReceiver found, and receiver stays null if none was registered.
        StatPackageManager.getInstance(app);
        BroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof StatPackageReceiver) {
                receiver = wrapper.getBroadcastReceiver();
            }
        }
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        // The receiver is called directly with the package URI as data, with no broadcast sent.
        receiver.onReceive(app, new Intent("").setData(Uri.parse("package:com.example.game")));
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        assertEquals(1, posted.size());
    }

    @Test
    public void pageReportsItsSceneOnlyWhenTheSceneChanges() {
        // A one-element array lets the anonymous listener read the path that the test swaps later.
        SceneAdPath[] current = {new SceneAdPath("tab", "home")};
        SceneAdHelper helper = new SceneAdHelper();
        // Only getCurrentPath and getHelper are implemented; onPageSelected is not overridden, so
        // the interface's own code runs.
        IScenePageOnChangeListener pages = new IScenePageOnChangeListener() {
            @Override
            public SceneAdPath getCurrentPath() {
                return current[0];
            }

            @Override
            public SceneAdHelper getHelper(int position) {
                return helper;
            }
        };
        NetWorker.getRequestQueue(app).addRequestEventListener(listener);
        pages.onPageSelected(0);
        pages.onPageSelected(0);
        current[0] = new SceneAdPath("tab", "mine");
        pages.onPageSelected(0);
        NetWorker.getRequestQueue(app).removeRequestEventListener(listener);
        // Calls one and three report home and mine; call two repeats home and queues nothing,
        // giving 2.
        assertEquals(2, posted.size());
    }
}
