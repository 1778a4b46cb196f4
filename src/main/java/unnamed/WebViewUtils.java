/*
 * Static helpers around WebView. setupWebView applies a fixed set of WebSettings, records the view
 * in a weak-reference list and strips JS interfaces on old API levels. handleUrl decides whether
 * the WebView loads a URL itself or an external Activity gets it through an Intent. postJsonToUrl
 * wraps a JSON object in an envelope and POSTs it. destroyWebView detaches and destroys a view.
 * The webViewRefs list is static state guarded by the class lock.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Utility methods for WebView
 */

public class WebViewUtils {

    //存储添加的webview
    private static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * 判断URL是否需要忽略
     */
    private static boolean isIgnoredUrl(String url) {
        // A null URL counts as ignored. Otherwise it is ignored when it starts with any of four
        // decoded prefixes, checked in order.
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecryptor.decode(""))) {
            return true;
        }

        if (url.startsWith(StringDecryptor.decode(""))) {
            return true;
        }

        if (url.startsWith(StringDecryptor.decode(""))) {
            return true;
        }

        if (url.startsWith(StringDecryptor.decode(""))) {
            return true;
        }

        return false;
    }

    public static void postJsonToUrl(WebView webView, String url, JSONObject json) {
        JSONObject postData = new JSONObject();
        try {
            // The envelope holds two integer fields set to 0 and the caller's object under a third
            // key.
            postData.put(StringDecryptor.decode(""), 0);
            postData.put(StringDecryptor.decode(""), 0);
            postData.put(StringDecryptor.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes() with no argument encodes with the platform default charset.
        byte[] data = postData.toString().getBytes();
        webView.postUrl(url, data);

        // The same URL and bytes are also passed to the Sensors Data auto-track helper after the
        // POST starts.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, data);
    }

    /**
     * 对WebView进行设置
     *
     * @param context
     * @param webView
     * @param enableRemoveUnsafeJSInterface 是否开启WebView的调试模式
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean enableRemoveUnsafeJSInterface) {
        // A null argument of either kind leaves the WebView untouched.
        if (webView == null || context == null) {
            return;
        }

        Context applicationContext = context.getApplicationContext();

        // The boolean parameter only drives content debugging here, and this setting applies to
        // every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 开启webview的Debug模式
            WebView.setWebContentsDebuggingEnabled(enableRemoveUnsafeJSInterface);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        // With no settings object, setup stops before tracking and interface removal.
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webSettings.setAllowFileAccess(true);

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);

        webSettings.setDatabaseEnabled(true);
        // Web databases go to a private app directory under a decoded name, resolved through the
        // application context.
        webSettings.setDatabasePath(applicationContext.getDir(StringDecryptor.decode(""), Context.MODE_PRIVATE).getPath());

        webSettings.setGeolocationEnabled(true);

        // A text zoom of 100 keeps page text at 100 percent whatever the system font scale.
        webSettings.setTextZoom(100);

        webSettings.setAllowUniversalAccessFromFileURLs(false);

        trackWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content modes exist only from Lollipop, so older versions keep their default
            // behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeUnsafeJsInterfaces(webView);
    }

    /**
     * 处理URL请求
     *
     * @param context
     * @param url
     * @return true 表示拦截， false表示继续处理
     */
    public static boolean handleUrl(Context context, String url) {
        // URLs matching either of the first two prefixes return false, so the WebView loads them
        // itself. These checks run before isIgnoredUrl.
        if (url.startsWith(StringDecryptor.decode(""))) {
            return false;
        }

        if (url.startsWith(StringDecryptor.decode(""))) {
            return false;

        }

        // Ignored URLs are reported as intercepted without starting anything.
        if (isIgnoredUrl(url)) {
            return true;
        }

        // Any other URL goes to an Activity through an Intent with a decoded action. A failure to
        // start it is swallowed, and true is still returned.
        try {
            //不管webview是否支持处理，全部开启Activity去处理
            Intent intent = new Intent(StringDecryptor.decode(""), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    public static void trackWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // The class lock stops concurrent callers from corrupting the shared list while it is
        // created, pruned or extended.
        synchronized (WebViewUtils.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }

            // Stale references are collected first and removed after the loop, because removing
            // during the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<WebView>> needRemoved = new ArrayList<>();
            // A view that is already registered ends the call before pruning, so each view is held
            // at most once.
            for (WeakReference<WebView> ref : webViewRefs) {
                if (ref == null) {
                    needRemoved.add(ref);
                } else if (ref.get() == null) {
                    needRemoved.add(ref);
                } else if (ref.get() == webView) {
                    //已经添加过了
                    return;
                }
            }
            webViewRefs.removeAll(needRemoved);

            // Weak references let garbage-collected WebViews drop out without being unregistered.
            webViewRefs.add(new WeakReference<WebView>(webView));
        }
    }

    /**
     * 在API 17以下移除webview中的若干JS接口
     *
     * @param webView
     */
    public static void removeUnsafeJsInterfaces(WebView webView) {
        // From API 17 (JELLY_BEAN_MR1) on, nothing is removed. Only older versions drop the three
        // decoded interface names.
        if (webView == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        webView.removeJavascriptInterface(StringDecryptor.decode(""));
        webView.removeJavascriptInterface(StringDecryptor.decode(""));
        webView.removeJavascriptInterface(StringDecryptor.decode(""));
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // On versions from ICE_CREAM_SANDWICH_MR1, the view is detached from its parent before
            // being destroyed. Below that it stays attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            // Child views are removed before destroy(). The WebView must not be used after this
            // call.
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
