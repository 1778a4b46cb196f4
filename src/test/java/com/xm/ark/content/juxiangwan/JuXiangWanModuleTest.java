/*
 * Checks how the wall reports outcomes through a JuXiangWanListener that appends "success" or
 * "error" to a shared list, in call order. Ad core config is initialised with an oaid, and the
 * content SDK with a jxw token in its key config. The launch through ContentSdk.api() then ends in
 * one error once the looper is idled. The test next calls the module's startSdk directly three
 * times: with an empty SceneConfig, with a config holding a placeId, and with that config again
 * after a permission is granted to the app. It expects error, error and then success.
 */
package com.xm.ark.content.juxiangwan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.ContentSdkTest;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The JuXiangWan wall starts from its scene config once the SDK can be set up; each missing piece ends in onError. */
@RunWith(RobolectricTestRunner.class)
public class JuXiangWanModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback appends one entry. The launch's entry is removed before the direct calls, so
     * the final toString check sees only the three startSdk outcomes.
     */
    private final List<String> results = new ArrayList<>();

    private final JuXiangWanListener listener = new JuXiangWanListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onError(String message) {
            results.add("error");
        }
    };

    @Test
    public void theWallStartsFromAServedSceneConfigAndEachMissingPieceEndsInError() throws Exception {
        // AdCoreConfig.init runs before the content SDK is reset and set up, so the oaid is in
        // place when the wall starts.
        AdCoreConfig.init(app, SceneAdParams.builder().oaid("oaid-1").build());
        ContentSdkTest.resetContentSdk();
        ContentSdk.init(app, ContentParams.newBuilder()
                .keyConfig(ContentKeyConfig.newBuilder().jxwToken("token-1").build()).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentSdk.api().launchJuXiangWan("user-1").start(activity, JuXiangWanLabel.all, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // remove(0) both checks the launch outcome and empties the list.
        assertEquals("error", results.remove(0));

        IJuXiangWanSceneModule module = Module.get(IJuXiangWanSceneModule.class);
        // An empty config errors. The config with placeId "mid-1" still errors while the
        // permission is missing, and the same object succeeds once it is granted.
        module.startSdk(activity, new SceneConfig());
        SceneConfig config = new SceneConfig();
        config.placeId = "mid-1";
        module.startSdk(activity, config);
        // Granting this permission is the only change between the second and third calls, so it
        // alone turns the error into success.
        shadowOf(app).grantPermissions(SceneStringResolver.resolve(""));
        module.startSdk(activity, config);
        assertEquals("[error, error, success]", results.toString());
    }
}
