/*
 * Base for JavaScript interface objects defined by the host. It keeps the Context, WebView and
 * container given at construction for subclasses to use.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

/**
 * 宿主自定义 JS 接口的基类
 */
public abstract class BaseWebInterface {

    protected final Context mContext;
    protected final WebView mWebView;
    /**
     * Gives subclasses page actions such as close, reload and the loading dialogs.
     */
    protected final IBaseWebViewContainer mContainer;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mWebView = webView;
        mContainer = container;
    }
}
