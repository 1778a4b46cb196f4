/*
 * Checks providers of the tool layer after ToolBootstrap.init, most of them obtained through
 * ARouter paths. The launch provider must answer false exactly once when its status request fails.
 * The launch-page gate must defer to the checker class named in the ad SDK params. ProviderManager
 * must return the same object on repeated lookups and null for the account and share providers.
 * The path provider must return the configured values and resolve a route that names a string
 * resource to that resource's text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The launch-availability, launch-page, app-provider and path providers of the tool layer. */
@RunWith(RobolectricTestRunner.class)
public class ToolProvidersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the same main and home class on every config, so each test adds only what it checks.
     */
    private void init(ToolConfig.Builder builder) {
        ToolBootstrap.init(app, builder.setMainClass(Activity.class).setHomeClass(Activity.class).build());
    }

    @Test
    public void launchAvailabilityIsFalseWhenTheStatusRequestFails() throws Exception {
        // Default config with no server URL; the test expects the status request to fail.
        init(ToolConfig.Builder.create());
        LaunchProvider provider = (LaunchProvider) ARouter.getInstance().build("/toollaunch/provider/ToolLaunchService").navigation();
        List<Boolean> answers = new ArrayList<>();
        // The callback is a Kotlin function type, so the lambda returns Unit.INSTANCE.
        provider.checkAvailability(available -> {
            answers.add(available);
            return Unit.INSTANCE;
        });
        // Polls up to 100 times at 10 ms, idling the main looper so a callback posted there runs;
        // exactly one false answer is expected.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
    }

    /**
     * Runs the callback at once and approves, so the page assertion sees exactly one run.
     */
    public static class OpenCheck implements LaunchCheck<Runnable> {
        @Override
        public boolean check(Runnable callback) {
            callback.run();
            return true;
        }
    }

    @Test
    public void launchPageGateAsksTheCheckerThatTheSdkParamsName() {
        AdCoreConfig.init(app, SceneAdParams.builder().launchPageChecker(OpenCheck.class).build());
        // A null callback yields false.
        assertFalse(LaunchPageGate.checkLaunchPage(null));
        List<String> ran = new ArrayList<>();
        assertTrue(LaunchPageGate.checkLaunchPage(() -> ran.add("page")));
        assertEquals(1, ran.size());
    }

    @Test
    public void providerManagerCachesWhatARouterFindsAndFindsNothingForItsHiddenPaths() {
        init(ToolConfig.Builder.create());
        ProviderManager manager = ProviderManager.getInstance();
        Object statistics = manager.findProvider("/toolstatistics/statistics");
        assertTrue(statistics instanceof StatisticsService);
        // The same object comes back on a second lookup of the same path.
        assertSame(statistics, manager.findProvider("/toolstatistics/statistics"));
        assertNull(manager.getAccountProvider());
        assertNull(manager.getShareProvider());
    }

    @Test
    public void pathProviderServesTheConfigAndMapsTheRouteThroughTheStringResources() {
        init(ToolConfig.Builder.create().setHost("host-1").setGroup("group-1").setEntry("entry-1")
                .setModule("module-1").setTarget("target-1").setScheme("scheme-1").setRoute("route-1"));
        // The object behind the statistics route is also expected to implement PathProvider.
        PathProvider paths = (PathProvider) ARouter.getInstance().build("/toolstatistics/statistics").navigation();
        assertEquals("host-1", paths.getHostPath());
        assertEquals("group-1", paths.getGroupPath());
        assertEquals("entry-1", paths.getEntryPath());
        assertEquals("module-1", paths.getModulePath());
        assertEquals("target-1", paths.getTargetPath());
        assertEquals("scheme-1", paths.getSchemePath());
        assertEquals("route-1", paths.getRoutePath());

        // Initializes again with only the route set to a string resource name. The route must now
        // resolve to that resource's text, read through the provider instance obtained earlier.
        init(ToolConfig.Builder.create().setRoute("app_name"));
        assertEquals(app.getString(app.getResources().getIdentifier("app_name", "string", app.getPackageName())),
                paths.getRoutePath());
    }
}
