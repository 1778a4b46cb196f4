package com.obraren.tool.network;

import com.obraren.tool.bucket.ToolBootstrap;
import com.obraren.tool.bucket.ToolConfig;

/**
 * 服务器地址
 */
public class NetworkInfo2 {

    /**
     * 服务器地址加上接口路径
     */
    public static String getUrl(String path) {
        ToolConfig config = ToolBootstrap.getConfig();
        String host = config == null || config.getServerUrl() == null ? "" : config.getServerUrl();
        return host + path;
    }
}
