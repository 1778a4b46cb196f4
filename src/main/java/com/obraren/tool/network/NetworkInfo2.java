/*
 * Builds request URLs by prefixing paths with the server URL from ToolBootstrap's config, and
 * reads the logged-in user's access token from the user service.
 */
package com.obraren.tool.network;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

/**
 * 服务器地址
 */
public class NetworkInfo2 {

    /**
     * 服务器地址加上接口路径
     */
    public static String getUrl(String path) {
        ToolConfig config = ToolBootstrap.getConfig();
        // A missing config or server URL gives an empty host, so the path is returned alone; for
        // host h and path /a, the result is h/a.
        String host = config == null || config.getServerUrl() == null ? "" : config.getServerUrl();
        return host + path;
    }

    /**
     * 某一服务器环境的地址：ToolConfig 按包给出，测试包与正式包各带自己的地址
     */
    public static String getHost(int serverMode) {
        // Returns the configured server URL, or an empty string, whatever serverMode is.
        return getUrl("");
    }

    /**
     * 登录用户的 access token，未登录时为 null
     */
    public static String getAccessToken() {
        WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        return userInfo != null ? userInfo.getAccessToken() : null;
    }

    public static String getFullUrl(String path) {
        return getUrl(path);
    }

    /**
     * 完整地址原样返回，接口路径加上服务器地址
     */
    public static String resolveUrl(String url) {
        // The http prefix check also matches https addresses.
        if (url != null && url.startsWith("http")) {
            return url;
        }
        return getUrl(url);
    }
}
