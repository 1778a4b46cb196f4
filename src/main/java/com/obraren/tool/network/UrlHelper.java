/*
 * Same result as NetworkInfo2.getFullUrl: the server URL followed by the path.
 */
package com.obraren.tool.network;

public class UrlHelper {

    public static String buildUrl(String path) {
        return NetworkInfo2.getFullUrl(path);
    }
}
