/*
 * Drives the scene page end to end under Robolectric. The SDK is reset and initialised, and the
 * launcher is called twice: with an empty scene id it starts nothing, and with "scene-1" its
 * intent is built into a SceneXiaomanActivity. The looper is idled so the fragment's first config
 * request settles with its error layout visible. The test then feeds a SceneConfig straight to the
 * fragment's onResponse and checks that the action bar takes its title from adId and the error
 * layout goes away. It ends by clicking the action bar's back button.
 */
package com.xm.ark.content.base.scene.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.ContentSdkTest;
import com.xm.ark.content.R;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.widget.CommonActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.XiaomanLauncher;

/** The launcher opens the Xiaoman scene page; its config request fails here, and the page of a served config shows with its title. */
@RunWith(RobolectricTestRunner.class)
public class SceneXiaomanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLauncherOpensTheScenePageWhichShowsTheServedSceneWithItsTitle() throws Exception {
        // The reset comes before init, and both come before the launcher, so the launcher runs
        // against the ContentParams built here.
        ContentSdkTest.resetContentSdk();
        ContentSdk.init(app, ContentParams.newBuilder().build());
        XiaomanLauncher.startXiaoman(app, "");
        // The empty id leaves the shadow's queue of started activities empty, so the intent read
        // on the next call is the first one queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        XiaomanLauncher.startXiaoman(app, "scene-1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), intent.getComponent().getClassName());

        SceneXiaomanActivity activity = Robolectric.buildActivity(SceneXiaomanActivity.class, intent).setup().get();
        // Idling runs the page's posted work, including the handling of the failed request, before
        // the error layout's visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        SceneXiaomanFragment fragment = (SceneXiaomanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_sdk_scene_xiaoman_layout_content);
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.content_sdk_scene_xiaoman_layout_error).getVisibility());

        SceneConfig config = new SceneConfig();
        config.placeId = "business-1";
        config.adId = "Lucky draw";
        config.adInsertId = "cid-1";
        // Calling onResponse by hand takes the place of a served response. The assertions below
        // show that adId, not placeId, becomes the action bar title.
        fragment.onResponse(config);
        shadowOf(Looper.getMainLooper()).idle();
        CommonActionBar actionBar = activity.findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        assertEquals("Lucky draw", actionBar.getTitle().getText().toString());
        assertEquals(View.GONE, fragment.findViewById(R.id.content_sdk_scene_xiaoman_layout_error).getVisibility());

        // The back button finishes the whole activity.
        actionBar.getBackButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
