/*
 * Exercises the Xiaoman page from intent to close. The content SDK is reset and initialised with
 * default parameters, and the activity is built with a scene extra. The hosted Xiaoman fragment is
 * taken from the layout_content container and receives a SceneConfig through onResponse, standing
 * in for the SDK's answer. The test then checks that the page title shows the config's adId and
 * that the back button finishes the activity.
 */
package com.quavafen.stepaward.business.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obraren.step_obraren.SceneStringResolver;
import com.obraren.stepaward.business.R;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.ContentSdkTest;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's Xiaoman page hosts the content SDK's Xiaoman fragment, takes its title and closes on back. */
@RunWith(RobolectricTestRunner.class)
public class XiaoManActivityTest {

    /**
     * This field is initialised once per test instance, and JUnit creates a fresh instance for
     * each test method.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePageHostsTheXiaomanSceneAndShowsItsTitle() throws Exception {
        ContentSdkTest.resetContentSdk();
        // The SDK must be initialised before the activity is built, because the activity's setup
        // creates the fragment that uses it.
        ContentSdk.init(app, ContentParams.newBuilder().build());
        Intent intent = new Intent(app, XiaoManActivity.class).putExtra(SceneStringResolver.resolve(""), "scene-1");
        XiaoManActivity activity = Robolectric.buildActivity(XiaoManActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If the container holds another fragment, this cast throws ClassCastException. If it
        // holds none, the fragment is null and the onResponse call fails.
        SceneXiaomanFragment fragment = (SceneXiaomanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.layout_content);

        SceneConfig config = new SceneConfig();
        config.placeId = "business-1";
        config.adId = "Lucky draw";
        // The config is handed straight to the fragment. The following idle lets any UI updates it
        // posts reach the title view before the check.
        fragment.onResponse(config);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lucky draw", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        activity.findViewById(R.id.back_button).performClick();
        // isFinishing turns true as soon as finish() is called, so this shows that the back button
        // finishes the page.
        assertTrue(activity.isFinishing());
    }
}
