/*
 * Builds a plain activity, inflates a SceneSdkWebView into it and wires a SceneSdkBaseWebInterface
 * to its web view. The tests then call bridge methods directly, as the page would. Answers, passed
 * as the completion handler, records each reply in order, so a test can read the last reply or
 * count them. Other results are read from the container's views, toasts, started activities,
 * shared preferences, or the last URL the shadow web view loaded. The last test instead goes
 * through DWebView's own JavaScript entry point, using a subclass that exposes both downloadFile
 * overloads.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskHelper;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.ZhikeDownloader;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.base.wx.IWxLoginResultCallback;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.WebAppActionHandler;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * Each group of the JavaScript bridge reaches its Java side, called as the web view calls it. The message
 * keys are hidden strings (""), so a message carries one value under the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSdkBaseWebInterfaceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private SceneSdkWebView container;
    private WebView webView;
    private SceneSdkBaseWebInterface bridge;
    /**
     * JUnit makes a new instance for each test, so the recorded replies never carry over between
     * tests.
     */
    private final Answers answers = new Answers();

    /**
     * Records every reply in arrival order: a null for a reply with no value, and each progress
     * value as well.
     */
    static class Answers implements CompletionHandler<String> {
        final List<String> values = new ArrayList<>();

        @Override
        public void complete(String retValue) {
            values.add(retValue);
        }

        @Override
        public void complete() {
            values.add(null);
        }

        @Override
        public void setProgressData(String value) {
            values.add(value);
        }

        /**
         * Returns null when no reply arrived, so a missing reply fails the equality checks.
         */
        String last() {
            return values.isEmpty() ? null : values.get(values.size() - 1);
        }
    }

    private static JSONObject message(Object value) throws Exception {
        return new JSONObject().put("", value);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the inflate helper from the container's own test, so both tests build the container
        // the same way.
        container = SceneSdkWebViewTest.inflate(activity);
        webView = container.getWebView();
        bridge = new SceneSdkBaseWebInterface(activity, webView, container);
        container.initWebViewInterface();
    }

    @Test
    public void pageControlReachesTheContainer() throws Exception {
        // Each call is followed by a check on the view state it changes, covering pull-to-refresh,
        // the loading page, back handling, toasts, the method check and closing.
        bridge.enablePullToRefresh(message(true));
        assertTrue(container.findViewById(R.id.share_order_webView).isEnabled());
        bridge.showLoadingPage(null);
        assertEquals(View.VISIBLE, container.findViewById(R.id.page_loading).getVisibility());
        bridge.hideLoadingPage(null);
        assertEquals(View.GONE, container.findViewById(R.id.page_loading).getVisibility());
        bridge.enableOnBackpressed(message(true));
        // Once the page enables back handling, onBackPress reports that it consumed the press.
        assertTrue(container.onBackPress());
        bridge.toast(message("saved"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        bridge.checkMethod(message("close"), answers);
        // checkMethod answers 1 for close, a method the bridge has, as its call below shows.
        assertEquals("{\"\":1}", answers.last());
        bridge.close(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsLoadThroughAnAdWorkerAndReportItsFailure() throws Exception {
        MMKV.initialize(app);
        // Loads position 1001 with no server, then pumps the main looper for up to 20 seconds
        // until the first reply comes.
        bridge.loadAdSdk(message("1001"), answers);
        long end = System.currentTimeMillis() + 20_000;
        while (answers.values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The failure reaches the page twice: as the reply 2 and as the same text in the last URL
        // the web view loaded.
        assertEquals("{\"\":2}", answers.last());
        assertEquals("{\"\":2}", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void navigationOpensTheWebPageAndReportsInstalledApps() throws Exception {
        bridge.launchH5(message("http://localhost/h5"));
        // Uses startsWith, since the opened address may carry more after the given one.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("http://localhost/h5"));

        // Asks about the test app's own package, which is installed; after a looper idle, the
        // answer reaches the page through the web view.
        bridge.filterApp(message(new JSONArray().put(app.getPackageName())));
        shadowOf(Looper.getMainLooper()).idle();
        // package, status and progress share the hidden key: the page hears the last of them
        assertEquals("{\"\":0}", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void downloadProgressOfALargeFileReachesThePage() {
        // as ZhikeDownloader hands on a download's progress: 30 MB of 60 MB
        new WebAppActionHandler(activity, webView, container).onProgress("com.example.game", 30_000_000, 60_000_000L);
        shadowOf(Looper.getMainLooper()).idle();
        // 30,000,000 of 60,000,000 bytes is half, which the page hears as 50.
        assertEquals("{\"\":50}", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void accountCallsAnswerWithoutWeChatOrLoginHelper() throws Exception {
        // Without WeChat or a login helper, bind replies 0, authorize replies code -1, and pay
        // still replies, making three replies.
        bridge.bind(message(""), answers);
        assertEquals("{\"\":0}", answers.last());
        bridge.callWxAuthorize(message(""), answers);
        assertEquals(-1, new JSONObject(answers.last()).getInt("code"));
        bridge.pay(message(""), answers);
        assertEquals(3, answers.values.size());

        // a host sign-in that holds no WeChat user: one failure answer, and no bind of an empty user
        AdCoreConfig.init(app, SceneAdParams.builder().wxLoginCallback(new IWxLoginCallback() {
            @Override
            public void startWxLogin(IWxLoginResultCallback callback) {
            }

            @Override
            public WxUserInfo getWxUserInfo() {
                return null;
            }
        }).build());
        bridge.tryBindWxSilent(message(""), answers);
        assertEquals(4, answers.values.size());
    }

    @Test
    public void deviceInfoComesFromTheSdk() throws Exception {
        // currentStepHandle supplies the text that getCurrentStep passes back as a string value.
        AdCoreConfig.init(app, SceneAdParams.builder().currentStepHandle(() -> "1234").build());
        bridge.getCurrentStep(null, answers);
        assertEquals("{\"\":\"1234\"}", answers.last());
        bridge.isAppInstall(message(app.getPackageName()), answers);
        assertEquals("{\"\":1}", answers.last());
        bridge.isNotificationEnabled(null, answers);
        assertEquals("{\"\":1}", answers.last());
        bridge.getNetType(null, answers);
        // The net type reply is only counted, since its value depends on the shadow connectivity
        // state.
        assertEquals(4, answers.values.size());
        // getPheadString returns its value directly; parsing it as a JSONObject fails the test if
        // it is not valid JSON.
        new JSONObject(bridge.getPheadString(null));
    }

    @Test
    public void storageAndPermissionsAndCrypto() throws Exception {
        // Reads the preferences the bridge writes to, so storage is checked apart from sGetItem.
        SharePrefenceUtils prefs = new SharePrefenceUtils(app, "");
        assertTrue(bridge.sSetItem(message("coins")));
        assertEquals("coins", prefs.getString("coins"));
        assertEquals("coins", bridge.sGetItem(message("coins")));
        bridge.sRemoveItem(message("coins"));
        assertNull(prefs.getString("coins"));

        // Denying and then granting ACCESS_NETWORK_STATE switches the reply from 0 to 1.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        bridge.checkPermission(message(Manifest.permission.ACCESS_NETWORK_STATE), answers);
        assertEquals("{\"\":0}", answers.last());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        bridge.checkPermission(message(Manifest.permission.ACCESS_NETWORK_STATE), answers);
        assertEquals("{\"\":1}", answers.last());

        // the SDK's native encryption library is not part of the build: the answer is empty
        bridge.encryptAes(message("text"), answers);
        assertEquals("", answers.last());
    }

    @Test
    public void downloadsInstallAFinishedApk() throws Exception {
        String url = "http://localhost/game.apk";
        // The reply is 0 before any file exists at the downloader's path. Creating an empty file
        // there turns it to 1, so the file's presence alone counts as finished.
        bridge.isDownloadFinish(message(url), answers);
        assertEquals("{\"\":0}", answers.last());
        File apk = new File(ZhikeDownloader.getFilePath(url));
        // Makes the directories first, since createNewFile fails when the parent directory is
        // missing.
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        bridge.isDownloadFinish(message(url), answers);
        assertEquals("{\"\":1}", answers.last());

        // On a finished file, downloadFile starts an activity with flags set and marks
        // com.example.game for a launch. The check clears the mark, so it answers true once and
        // then false.
        bridge.downloadFile(message(url));
        assertTrue(shadowOf(app).getNextStartedActivity().getFlags() != 0);
        assertTrue(DownloadTaskHelper.getInstance().shouldLaunchApp("com.example.game"));
        assertFalse(DownloadTaskHelper.getInstance().shouldLaunchApp("com.example.game"));
    }

    public static class TwoArgumentOverloadFirst extends SceneSdkBaseWebInterface {
        public TwoArgumentOverloadFirst(Activity activity, WebView webView, SceneSdkWebView container) {
            super(activity, webView, container);
        }

        @JavascriptInterface
        @Override
        public void downloadFile(String url, String name) {
            super.downloadFile(url, name);
        }

        @JavascriptInterface
        @Override
        public void downloadFile(JSONObject message) {
            super.downloadFile(message);
        }
    }

    @Test
    public void pageCallOfAnOverloadedMethodReachesTheOneTakingItsJson() throws Exception {
        String url = "http://localhost/overload.apk";
        File apk = new File(ZhikeDownloader.getFilePath(url));
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        // the page's object with the two-argument overload first among its methods, as the JVM may order them
        ((DWebView) webView).addJavascriptObject(new TwoArgumentOverloadFirst(activity, webView, container), null);
        // as the page's downloadFile({...}) arrives: through the bridge object that DWebView gives to JavaScript
        Object dsbridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        // call is the method the page's script reaches; its second argument is a JSON text whose
        // data field holds the message.
        Method call = dsbridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // Reply code 0, the started activity and the launch mark together show that the call
        // reached the overload taking the JSON message.
        String answer = (String) call.invoke(dsbridge, "downloadFile", new JSONObject().put("data", message(url)).toString());
        assertEquals(0, new JSONObject(answer).getInt("code"));
        assertTrue(shadowOf(app).getNextStartedActivity().getFlags() != 0);
        assertTrue(DownloadTaskHelper.getInstance().shouldLaunchApp("com.example.game"));
    }
}
