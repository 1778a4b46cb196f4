/*
 * ContentSdk keeps its initialized flag and API instance in static fields, so setUp resets both by
 * reflection before each test. The first test checks that init with a fresh Application leaves the
 * empty API in place, while init with the Robolectric application yields a real API and a module
 * for each platform interface. The second loads content through the API with a listener that must
 * hear onLoadedError, then without a listener, which starts ContentActivity in a new task. The
 * third checks that a platform key set on ContentPlatformKeyManager overrides the key the app
 * configured.
 */
package com.xm.ark.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.xm.ark.content.baidu.BaiduModule;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentPlatform;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.ContentPlatformType;
import com.xm.ark.content.base.module.ICsjModule;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.juxiangwan.JuXiangWanModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The content SDK starts after the ad SDK, creates its modules and hands out the API whose requests end in their failure path. */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The SDK keeps its state in statics, which outlive a test in Robolectric's shared sandbox. */
    public static void resetContentSdk() throws Exception {
        // initialized goes back to false and apiInstance to null, so the next init runs as if for
        // the first time.
        for (String name : new String[]{"initialized", "apiInstance"}) {
            Field field = ContentSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("initialized") ? false : null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetContentSdk();
    }

    @Test
    public void initIsRefusedBeforeTheAdSdkAndThenHandsOutTheApiWithAModulePerPlatform() {
        // A bare new Application is not the application the environment set up; init with it
        // leaves api() returning EmptyContentApi.
        ContentSdk.init(new Application(), ContentParams.newBuilder().build());
        assertTrue(ContentSdk.api() instanceof ContentApi.EmptyContentApi);

        ContentSdk.init(app, ContentParams.newBuilder().build());
        assertFalse(ContentSdk.api() instanceof ContentApi.EmptyContentApi);
        assertTrue(Module.get(IBaiduModule.class) instanceof BaiduModule);
        assertTrue(Module.get(IXiaomanSceneModule.class) instanceof com.xm.ark.content.xiaoman.scene.XiaomanModule);
        assertTrue(Module.get(IJuXiangWanSceneModule.class) instanceof JuXiangWanModule);
        // ICsjModule gets its DefaultModule, unlike the three platforms above that have their own
        // module classes.
        assertTrue(Module.get(ICsjModule.class) instanceof ICsjModule.DefaultModule);
    }

    @Test
    public void infoLoadEndsInLoadedErrorWhenTheConfigRequestFailsAndOpensThePageWithoutListener() {
        ContentSdk.init(app, ContentParams.newBuilder().build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> error = new AtomicReference<>();
        // The listener records either the marker "loaded" or the failure reason. String.valueOf
        // turns a null reason into text, so it still counts as an error.
        ContentSdk.api().load(activity, InfoParams.newBuilder("content-1").listener(new InfoListener() {
            @Override
            public void onLoaded(@NonNull InfoLoader loader, List<String> loadIds) {
                error.set("loaded");
            }

            @Override
            public void onLoadedError(String reason) {
                error.set(String.valueOf(reason));
            }
        }).build());
        // The config request fails in this environment, and its result is delivered on the main
        // looper, which idling runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(error.get() != null && !error.get().equals("loaded"));

        // Loading with the application context and no listener opens ContentActivity instead. From
        // a non-activity context the intent needs FLAG_ACTIVITY_NEW_TASK, which is checked below.
        ContentSdk.api().load(app, InfoParams.newBuilder("content-1").build());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aPlatformKeyFromTheServerWinsOverTheAppsOwn() {
        ContentKeyConfig keys = ContentKeyConfig.newBuilder().xiaomanSceneAppKey("app-key").build();
        // An empty key map holds no server key, so the getter returns the key given to the
        // builder.
        ContentPlatformKeyManager.getInstance().update(Collections.emptyMap());
        assertEquals("app-key", keys.getXiaomanSceneAppKey());

        ContentPlatformKey key = new ContentPlatformKey();
        key.appKey = "server-key";
        ContentPlatformKeyManager.getInstance().update(
                Collections.singletonMap(ContentPlatform.XIAOMAN + ContentPlatformType.SCENE, key));
        assertEquals("server-key", keys.getXiaomanSceneAppKey());
        // Clears the server keys again, because the singleton manager outlives this test in the
        // shared sandbox.
        ContentPlatformKeyManager.getInstance().update(Collections.emptyMap());
    }
}
