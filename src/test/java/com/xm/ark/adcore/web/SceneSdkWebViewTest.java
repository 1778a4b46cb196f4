/*
 * Robolectric tests inflate a SceneSdkWebView into a bare activity and check its inner DWebView
 * through the WebView shadow. The first test loads a URL and checks the URL and extra headers each
 * load carried. It then checks that the bridge exposes a method, how back presses are answered,
 * and that a WebPageNotifier progress message reaches the page as a built script URL. The second
 * test checks that a load left unanswered past the view's timeout shows the no-data view, and that
 * a reload reaching full progress clears both the loading and the no-data view. Both call
 * initWebViewInterface before loading and destroy at the end.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.base.common.ad.SceneAdPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import unnamed.WebPageNotifier;
import wendu.dsbridge.DWebView;

/** The embeddable web view of the tab pages loads its page with the request headers, registers the bridge, passes back presses and hears web-page messages. */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkWebViewTest {

    /**
     * Inflating with a null parent makes the layout root the SceneSdkWebView itself, so the cast
     * holds; setting it as content view attaches it to the activity window before the tests call
     * into it.
     */
    static SceneSdkWebView inflate(Activity activity) {
        SceneSdkWebView view = (SceneSdkWebView) LayoutInflater.from(activity).inflate(R.layout.scenesdk_sdk_web_view, null);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void loadsThePageWithHeadersAndHearsThePageMessages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSdkWebView view = inflate(activity);
        view.initWebViewInterface();
        view.setAdPath(new SceneAdPath("entrance", "source"));
        view.enablePullToRefresh(true);
        // The load goes through the inner DWebView, whose shadow records the last URL and headers
        // checked below.
        view.loadWebUrl("http://localhost/sign", true);

        DWebView webView = (DWebView) view.getWebView();
        assertEquals("http://localhost/sign", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getLastAdditionalHttpHeaders());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        // a link to another host gets the ad path, not the device and user data (the header names are hidden: one key)
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/page");
        // The client loads the overriding URL itself, which is why the shadow's last URL changes
        // to it.
        assertEquals("http://other.example/page", shadowOf(webView).getLastLoadedUrl());
        assertEquals(Collections.singletonMap("", "{\"\":\"source\"}"), shadowOf(webView).getLastAdditionalHttpHeaders());
        // A link back to localhost is loaded with headers other than the foreign link's
        // ad-path-only map.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/next");
        assertNotEquals(Collections.singletonMap("", "{\"\":\"source\"}"), shadowOf(webView).getLastAdditionalHttpHeaders());
        // getNetType must be callable from the page through the bridge that initWebViewInterface
        // set up.
        assertTrue(webView.checkMethod("getNetType"));
        assertTrue(((CommonPullToRefreshWebView) view.findViewById(R.id.share_order_webView)).isEnabled());
        assertEquals(View.VISIBLE, view.findViewById(R.id.page_loading).getVisibility());

        // onBackPress returns false, leaving the key to the host, until enableOnBackPressed(true)
        // is set.
        assertFalse(view.onBackPress());
        view.enableOnBackPressed(true);
        assertTrue(view.onBackPress());

        view.onResume();
        // The progress message is posted, so the main looper must be idled before the page
        // receives it as the URL built by WebJsCaller.buildMessage, with 50 in its JSON.
        WebPageNotifier.enable(true);
        WebPageNotifier.sendProgress(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebJsCaller.buildMessage("", "", "{\"\":50}"), shadowOf(webView).getLastLoadedUrl());
        view.onPause();
        view.destroy();
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageWhenItLoads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneSdkWebView view = inflate(activity);
        view.initWebViewInterface();
        view.loadWebUrl("http://localhost/sign", true);
        // Idling past the load timeout with no progress from the page makes the view show its
        // no-data view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, view.findViewById(R.id.no_data_view).getVisibility());

        view.reload();
        DWebView webView = (DWebView) view.getWebView();
        // Reporting 100 through the chrome client marks the reloaded page as finished, so idling
        // past the timeout again leaves neither the loading nor the no-data view shown.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotEquals(View.VISIBLE, view.findViewById(R.id.page_loading).getVisibility());
        assertNotEquals(View.VISIBLE, view.findViewById(R.id.no_data_view).getVisibility());
        view.destroy();
    }
}
