/*
 * Handles a launch by opening the address in a browser, but only for http or https URLs; anything
 * else returns false without launching.
 */
package com.obraren.tool.web;

import android.content.Context;
import android.webkit.URLUtil;

import com.xm.ark.base.utils.device.AppUtils;

import unnamed.LaunchHandle;

/**
 * 打开网页地址
 */
public class WebLaunchHandler extends LaunchHandle {

    @Override
    public boolean doLaunch(Context context, String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        // The result is whatever AppUtils.gotoBrowser reports about opening the browser.
        return AppUtils.gotoBrowser(context, url);
    }
}
