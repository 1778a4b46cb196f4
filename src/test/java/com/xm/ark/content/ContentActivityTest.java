/*
 * A single Robolectric test starts ContentActivity with a content id extra and idles the main
 * looper so its failing content-config request completes. It checks the action bar title and the
 * loading and error views through the activity's static accessors. changeLoading(View.VISIBLE)
 * swaps in the loading view, and the static reload sends the request again, which fails again and
 * brings the error view back.
 */
package com.xm.ark.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.widget.CommonActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The content page loads the content config of its id; the request fails here, so the error view shows, and refresh tries again. */
@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePageShowsItsErrorViewWhenTheConfigRequestFailsAndTheLoadingStateOnRequest() {
        Intent intent = new Intent(app, ContentActivity.class).putExtra(IntentExtra.CONTENT_ID, "content-1");
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // The config request's failure is delivered on the main looper, so idling lets it show the
        // error view before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        CommonActionBar actionBar = activity.findViewById(R.id.content_sdk_content_layout_actionbar);
        // The title is the content id passed in the intent.
        assertEquals("content-1", actionBar.getTitle().getText().toString());
        View loading = ContentActivity.getLoadingView(activity);
        View error = ContentActivity.getErrorView(activity);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // The loading and error views are shown one at a time: showing loading hides the error
        // view.
        activity.changeLoading(View.VISIBLE);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        ContentActivity.reload(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
