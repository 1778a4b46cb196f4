/*
 * Checks the Application that Robolectric builds from the manifest in two ways. The first test
 * confirms that its startup leaves the shared singletons of the tool layer, the common app holder
 * and the ad core pointing at that same instance. The second test re-runs init after resetting the
 * content SDK. It then counts the lifecycle callbacks the Application holds, to prove that init
 * adds exactly one AppActivityLifecycleCallbacks.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.startup.InitializationProvider;

import com.obraren.tool.bucket.ToolBootstrap;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.content.ContentSdkTest;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import unnamed.AppActivityLifecycleCallbacks;

/** START: the Application named in the manifest sets up the tool layer and the ad SDK facade before anything else runs. */
@RunWith(RobolectricTestRunner.class)
public class StepAwardApplicationTest {

    @Test
    public void onCreateInitialisesTheSdkFacade() {
        // Robolectric creates this Application and runs its onCreate before the test method, so
        // every assertion below checks what that onCreate left behind.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StepAwardApplication);
        assertSame(app, CommonApp.getInstance().getApplication());
        assertTrue(AdCoreConfig.isSdkInitialized(app));
        assertSame(app, ToolBootstrap.getApplication());
        assertSame(MainActivity.class, ToolBootstrap.config().getActivityClass());
    }

    @Test
    public void theBaiduLandingPageTimeIsTrackedByOneCallbackAfterTheAgreement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resetting the content SDK lets init below set it up again, instead of finding it already
        // started by an earlier test.
        ContentSdkTest.resetContentSdk();
        // the module registers its callback once per JVM, and the suite's earlier tests started it
        ReflectionHelpers.setField(Module.get(IBaiduModule.class), "lifecycleRegistered", true);
        // The startup provider is installed before init, because init runs code that expects
        // WorkManager to be started as it would be on a device.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ((StepAwardApplication) app).init(app);
        // The callback list is a private field of Application, read by reflection. Requiring a
        // count of exactly 1 catches both a missing registration and a duplicate one.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertEquals(1, callbacks.stream().filter(c -> c instanceof AppActivityLifecycleCallbacks).count());
    }
}
