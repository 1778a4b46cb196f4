/*
 * Checks the static queues in ComponentServiceBridge. A dynamic proxy takes the place of the
 * component service and logs each call's name and arguments. Settings made before initSdk must be
 * held back and replayed after the component's init, in order. Without a component, later settings
 * must not go into the deferred queue. The bridge state is static, so tearDown resets all four
 * fields after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.tt.union.IComponentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The outside-app service queues its settings in the bridge until the component service is initialised. */
@RunWith(RobolectricTestRunner.class)
public class OutsideAppBridgeTest {

    @After
    public void tearDown() {
        // These fields are static and live for the whole JVM; without the reset, the next test
        // would see initialized set or leftover tasks.
        ComponentServiceBridge.componentService = null;
        ComponentServiceBridge.initialized.set(false);
        ComponentServiceBridge.deferredTasks.clear();
        ComponentServiceBridge.earlyTasks.clear();
    }

    @Test
    public void settingsWaitUntilTheComponentServiceIsInitialised() {
        Application app = RuntimeEnvironment.getApplication();
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        List<String> calls = new ArrayList<>();
        ComponentServiceBridge.componentService = (IComponentService) Proxy.newProxyInstance(
                IComponentService.class.getClassLoader(), new Class<?>[]{IComponentService.class},
                (proxy, method, args) -> {
                    // Each call is logged as its method name, followed by its arguments as a list
                    // when there are any.
                    calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
                    // A method returning boolean must get a Boolean, because a null return cannot
                    // be unboxed to a primitive.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        OsService service = (OsService) ARouter.getInstance().build("/tooloutside/provider/osService").navigation();

        service.setEnabled(true);
        // Before initSdk the setting is held back, so the proxy sees no call.
        assertTrue(calls.isEmpty());

        service.initSdk(app, "app-id-1", "channel-1", "report-1", true, 2, "entrance");
        // init comes first, then the setting queued earlier, then the logcat setting, in exactly
        // this order.
        assertEquals(Arrays.asList("init[" + app + ", app-id-1, channel-1, null, true, 2]",
                "setOAEnabled[true]", "setLogcatEnabled[false]"), calls);
    }

    @Test
    public void withoutTheComponentTheFallbackTakesLaterSettingsAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ToolBootstrap.init(app, ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        OsService service = (OsService) ARouter.getInstance().build("/tooloutside/provider/osService").navigation();
        service.initSdk(app, "app-id-1", "channel-1", "report-1", true, 2, "entrance");
        // The size is taken after initSdk, so the check sees only what setEnabled adds.
        int queued = ComponentServiceBridge.deferredTasks.size();

        service.setEnabled(true);
        // The size is unchanged, so the setting was taken at once and not queued.
        assertEquals(queued, ComponentServiceBridge.deferredTasks.size());
    }
}
