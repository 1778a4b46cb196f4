package com.quavafen.stepaward;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.tool.bucket.ToolBootstrap;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** START: the Application named in the manifest sets up the tool layer and the ad SDK facade before anything else runs. */
@RunWith(RobolectricTestRunner.class)
public class StepAwardApplicationTest {

    @Test
    public void onCreateInitialisesTheSdkFacade() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StepAwardApplication);
        assertSame(app, CommonApp.getInstance().getApplication());
        assertTrue(AdCoreConfig.isSdkInitialized(app));
        assertSame(app, ToolBootstrap.getApplication());
        assertSame(MainActivity.class, ToolBootstrap.config().getActivityClass());
    }
}
