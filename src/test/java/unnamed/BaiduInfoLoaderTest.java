/*
 * Checks BaiduInfoLoader's loadData for a channel, the click of a loaded item into AppActivity
 * together with the analytics event that reports dwell time, and the failure path when the config
 * has no source id. nativeListener and infoListener both feed the shared contents and errors
 * lists, so each test reads one record of the loader's answers. The first test installs a track
 * callback that keeps only the landing-page impression event and removes it after waiting; the
 * default uncaught exception handler is captured when the instance is built and restored after
 * each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mobads.sdk.api.AppActivity;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.xm.ark.content.baidu.BaiduInfoFragment;
import com.xm.ark.content.baidu.BaiduModule;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.info.InfoData;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoNativeListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The Baidu info loader's channel content, its landing page's dwell time statistic, and the Baidu fragment's failure path. */
@RunWith(RobolectricTestRunner.class)
public class BaiduInfoLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured before any test code runs and restored in restoreJvmHandler, so a handler installed
     * during one test does not remain for later ones.
     */
    private final Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Errors from both listeners land here, so its size counts reports across every path.
     */
    private final List<String> errors = new ArrayList<>();
    private final List<InfoData> contents = new ArrayList<>();

    @After
    public void restoreJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    /**
     * Only the source id varies between tests; the empty one is the failing config of the second
     * test.
     */
    private static ContentConfig config(String sourceId) {
        ContentConfig config = new ContentConfig();
        config.sourceId = sourceId;
        config.contentPosId = "pos-1";
        return config;
    }

    private final InfoNativeListener nativeListener = new InfoNativeListener() {
        @Override
        public void onLoadedContent(String loadId, List<InfoData> data) {
            contents.addAll(data);
        }

        @Override
        public void onLoadedContentError(String reason) {
            errors.add(reason);
        }
    };

    private final InfoListener infoListener = new InfoListener() {
        @Override
        public void onLoaded(@NonNull InfoLoader loader, List<String> loadIds) {
        }

        @Override
        public void onLoadedError(String reason) {
            errors.add(reason);
        }
    };

    @Test
    public void aChannelLoadsItsContentWhoseClickOpensTheLandingPageThatReportsItsDwellTime() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        List<JSONObject> tracked = new CopyOnWriteArrayList<>();
        SensorsDataAPI.startWithConfigOptions(app, new SAConfigOptions(""));
        // Records only the impression event's name and properties, into copy-on-write lists
        // because the event may be tracked off the test thread.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> {
            if (event.equals("Hummer_LP_info_impression")) {
                events.add(event);
                tracked.add(properties);
            }
            return false;
        });
        new BaiduModule().init(app, ContentParams.newBuilder().build());
        InfoParams params = InfoParams.newBuilder("content-1").listener(infoListener).build();
        BaiduInfoLoader loader = new BaiduInfoLoader(app, params, config("app-1"));

        // The content title contains the channel id 1090, which ties the loaded item to this
        // channel's request.
        loader.loadData("1090", nativeListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, contents.size());
        assertTrue(contents.get(0).getTitle().contains("1090"));

        // Clicking the item starts AppActivity; the test then creates and destroys that activity,
        // and the event is awaited only afterwards.
        contents.get(0).onClick(new View(app));
        assertEquals(AppActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(AppActivity.class).create().destroy();
        // Waits up to 20 seconds in 50 ms steps without idling the looper, then 200 ms more so
        // that a second event would fail the size check of one.
        long end = System.currentTimeMillis() + 20_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        // Removes the callback before asserting so later tracking in this JVM does not append to
        // these lists.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        assertEquals(1, events.size());
        assertTrue(tracked.get(0).has("browse_duration"));
        // The event carries the config's contentPosId as info_position_id and "Android" as xm_os,
        // besides browse_duration.
        assertEquals("pos-1", tracked.get(0).optString("info_position_id"));
        assertEquals("Android", tracked.get(0).optString("xm_os"));
    }

    @Test
    public void aChannelWithoutSourceFailsAndTheBaiduFragmentReportsItsConfigFailure() {
        InfoParams params = InfoParams.newBuilder("content-1").listener(infoListener).build();
        BaiduInfoLoader loader = new BaiduInfoLoader(app, params, config(""));
        // With no source id the first load gives no content and exactly one error across the two
        // listeners.
        loader.loadData("1090", nativeListener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, contents.size());
        assertEquals(1, errors.size());

        List<String> laterErrors = new ArrayList<>();
        // A second request for the same channel with a new listener must get its own error, while
        // errors stays at one, so the answer goes only to this caller.
        loader.loadData("1090", new InfoNativeListener() {
            @Override
            public void onLoadedContent(String loadId, List<InfoData> data) {
            }

            @Override
            public void onLoadedContentError(String reason) {
                laterErrors.add(reason);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the second caller of the channel gets its answer", 1, laterErrors.size());
        assertEquals(1, errors.size());

        // loadFragment still returns a BaiduInfoFragment for the failing config; commitNow runs
        // its lifecycle at once and its failure raises the shared errors count to two.
        Fragment fragment = loader.loadFragment("1090");
        assertTrue(fragment instanceof BaiduInfoFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, errors.size());
    }
}
