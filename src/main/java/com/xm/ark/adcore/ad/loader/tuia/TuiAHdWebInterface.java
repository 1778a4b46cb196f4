/*
 * Passes the context, web view and container straight to BaseWebInterface and adds no members or
 * behaviour of its own.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.WebView;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * 互动广告落地页的 JS 接口，点击广告时登记给下一个打开的网页
 */
public class TuiAHdWebInterface extends BaseWebInterface {

    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }
}
