/*
 * Static helpers for WebView containers: setup, handing non-network URLs to the system, posting
 * JSON, running JS, broadcasting the foreground page flag over EventBus, and teardown.
 */
package com.xm.ark.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.AppUtils;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebNotifyEvent;

/**
 * 网页容器的公共操作：设置、打开非网页地址、post 加载、调用 JS、通知当前页面、释放
 */
public class WebJsCaller {

    @SuppressLint("SetJavaScriptEnabled")
    public static void init(Context context, WebView webView, boolean debug) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // This is a static, process-wide switch, so the last init call sets debugging for every
        // WebView.
        WebView.setWebContentsDebuggingEnabled(debug);
    }

    /**
     * 非 http(s) 地址（应用的 scheme 等）交给系统打开，不在网页里加载
     */
    public static boolean shouldIntercept(Context context, String url) {
        if (TextUtils.isEmpty(url) || URLUtil.isNetworkUrl(url)) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is added because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        return true;
    }

    public static void postUrl(WebView webView, String url, JSONObject params) {
        // params must be non-null. The body is its JSON text in UTF-8, so {"a":1} sends 7 bytes.
        webView.postUrl(url, params.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void callJs(WebView webView, String js) {
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    public static String buildMessage(String function, String key, String value) {
        // buildMessage("f", "k", "v") gives f("k","v"); quote also escapes quotes and backslashes
        // inside the values.
        return function + "(" + JSONObject.quote(key) + "," + JSONObject.quote(value) + ")";
    }

    /**
     * 通知各网页容器：带此标识的页面在前台，网页消息只发给它
     */
    public static void sendFlag(int what, String uniqueFlag) {
        EventBus.getDefault().post(new WebNotifyEvent(what, uniqueFlag));
    }

    public static void release(WebView webView) {
        ViewUtils.removeParent(webView);
        webView.stopLoading();
        webView.removeAllViews();
        // destroy comes last, because the WebView can't be used after it; the view is detached
        // first so no parent keeps holding it.
        webView.destroy();
    }
}
