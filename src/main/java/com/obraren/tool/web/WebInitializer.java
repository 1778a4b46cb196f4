/*
 * Switches WebView contents debugging for the whole app to match BuildUtils' debug flag, read at
 * call time, so it must run after that flag is set.
 */
package com.obraren.tool.web;

import android.app.Application;
import android.webkit.WebView;

import com.obraren.tool.utils.BuildUtils;

/**
 * 网页模块初始化：调试包允许调试网页内容
 */
public class WebInitializer {

    public static void init(Application application) {
        WebView.setWebContentsDebuggingEnabled(BuildUtils.isDebug());
    }
}
