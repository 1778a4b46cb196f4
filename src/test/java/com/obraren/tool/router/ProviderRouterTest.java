/*
 * Checks that `ProviderRouter` finds the tool's `@Route` providers through ARouter and caches what
 * it finds. It also checks that getters whose own route paths find nothing fall back instead of
 * failing. ARouter's route tables are found on the class path by the test's dex-file shadow.
 */
package com.obraren.tool.router;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.obraren.tool.function.LockScreenServiceImpl;
import com.obraren.tool.function.OsServiceProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LockScreenProvider;
import unnamed.ToolLaunchServiceProvider;

/** The provider router finds the @Route providers through ARouter and falls back where a lookup finds none. */
@RunWith(RobolectricTestRunner.class)
public class ProviderRouterTest {

    @Test
    public void routesFindTheProvidersOnceAndTheHiddenPathGettersFallBack() {
        ToolBootstrap.init(RuntimeEnvironment.getApplication(),
                ToolConfig.Builder.create().setMainClass(Activity.class).setHomeClass(Activity.class).build());
        ProviderRouter router = ProviderRouter.getInstance();

        // The lock-screen path must resolve to the tool's own implementation.
        Object lockScreen = router.findProvider("/toollockscreen/provider/LAService");
        assertTrue(lockScreen instanceof LockScreenServiceImpl);
        // A second lookup of the same path must return the same object, not a new provider.
        assertSame(lockScreen, router.findProvider("/toollockscreen/provider/LAService"));
        assertTrue(router.findProvider("/tooloutside/provider/osService") instanceof OsServiceProvider);
        assertTrue(router.findProvider("/toollaunch/provider/ToolLaunchService") instanceof ToolLaunchServiceProvider);
        // A path with no route gives null rather than an exception.
        assertNull(router.findProvider("/toolnone/provider/none"));

        // the getters' own paths are hidden strings, empty here: nothing is found, the three with a fallback give it
        assertNull(router.getFirstProvider());
        // The placeholder must be a stand-by object: not the real lock-screen service and not
        // initialized.
        LockScreenProvider placeholder = router.getPlaceholderProvider();
        assertFalse(placeholder instanceof LockScreenServiceImpl);
        assertFalse(placeholder.isInitialized());
        // The OS-service getter likewise must give a fallback that is neither the real provider
        // nor initialized.
        assertFalse(router.getOsServiceProvider() instanceof OsServiceProvider);
        assertFalse(router.getOsServiceProvider().isInitialized());
        // The tenth getter must also give something non-null when its lookup finds nothing.
        assertNotNull(router.getTenthProvider());
    }
}
