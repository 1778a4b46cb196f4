package com.obraren.tool.network;

import com.obraren.step_obraren.StringDecryptor;

public class NetworkInfo2 {
    private static final String HOST = StringDecryptor.decode("");

    public static String getFullUrl(String path) {
        return HOST + path;
    }

    public static String resolveUrl(String url) {
        if (url != null && url.startsWith("http")) {
            return url;
        }
        return getFullUrl(url);
    }
}
