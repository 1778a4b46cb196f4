package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.widget.CommonActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The common web page started with a URL loads it into its web view and shows the title bar; the bridge's close finishes it. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void loadsTheUrlAndShowsTheTitleBar() throws Exception {
        // the extra keys are hidden strings (""): one value is at once the page, the title and the extra request
        // parameters, which must be JSON, so the page given here is a JSON text
        String url = "{\"page\":\"http://localhost/task\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("", url);
        ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        CommonWebViewActivity activity = controller.get();

        WebView webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getLastAdditionalHttpHeaders());
        // a link to another host gets no device and user data
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/page");
        assertEquals("http://other.example/page", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().isEmpty());
        CommonActionBar actionBar = activity.findViewById(R.id.actionbar);
        assertEquals(View.VISIBLE, actionBar.getVisibility());
        assertEquals(url, actionBar.getTitle().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());

        new SceneSdkBaseWebInterface(activity, webView, activity).close(null);
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    @Test
    public void aReloadAfterATimeoutShowsThePageWhenItLoads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("", "{}");
        ActivityController<CommonWebViewActivity> controller = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
        CommonWebViewActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());

        activity.reloadPage();
        WebView webView = ((CommonPullToRefreshWebView) activity.findViewById(R.id.webView)).getRefreshableView();
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
        controller.destroy();
    }
}
