/*
 * Tests the novel module through a helper that resets and initialises the content SDK with a given
 * key config. The helper then asks IXiaomanNovelModule to load "novel-1" for a fresh activity and
 * collects every NovelPage handed to the listener. With an empty key config the list stays empty.
 * With both an app key and a secret key one page arrives, and its fragment is attached to a second
 * activity to check that the novel layout gets child views.
 */
package com.xm.ark.content.xiaoman.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.ContentSdkTest;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.novel.NovelParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.NovelPage;

/** With the Xiaoman content keys the novel module hands out a reading page that hosts the novel SDK's page; without them it loads nothing. */
@RunWith(RobolectricTestRunner.class)
public class NovelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call resets the SDK, so the two loads in the test do not share state. The ContentConfig
     * passed is always a new empty one, so only the keys differ between calls.
     */
    private List<NovelPage> load(ContentKeyConfig keys) throws Exception {
        ContentSdkTest.resetContentSdk();
        ContentSdk.init(app, ContentParams.newBuilder().keyConfig(keys).build());
        List<NovelPage> pages = new ArrayList<>();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Module.get(IXiaomanNovelModule.class).loadNovel(activity,
                NovelParams.newBuilder("novel-1").listener(pages::add).build(), new ContentConfig());
        return pages;
    }

    @Test
    public void withTheContentKeysTheModuleHandsOutAReadingPage() throws Exception {
        // No keys means no page handed to the listener.
        assertTrue(load(ContentKeyConfig.newBuilder().build()).isEmpty());

        // Both keys are set; one page is expected, not one per key.
        List<NovelPage> pages = load(ContentKeyConfig.newBuilder().xiaomanAppKey("key").xiaomanSecretKey("secret").build());
        assertEquals(1, pages.size());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the page's fragment synchronously into android.R.id.content. The idle
        // that follows lets its posted work run before the novel layout's children are counted.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, pages.get(0).getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View novel = activity.findViewById(R.id.content_sdk_xiaoman_fragment_novel_layout);
        // A non-zero child count shows something was inflated into the novel layout; the layout
        // itself exists even when empty.
        assertTrue(((android.view.ViewGroup) novel).getChildCount() > 0);
    }
}
