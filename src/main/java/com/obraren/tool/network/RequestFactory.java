/*
 * Static shortcuts that create RequestHelper instances for GET or POST.
 */
package com.obraren.tool.network;

import unnamed.RequestBuilder3;

/**
 * 创建网络请求
 */
public class RequestFactory {

    public static RequestHelper get(String url) {
        return RequestHelper.get(url);
    }

    public static RequestHelper post(String url) {
        return RequestHelper.post(url);
    }

    /**
     * Always returns a POST request, exposed through the RequestBuilder3 interface.
     */
    public static RequestBuilder3 createRequest(String url) {
        return RequestHelper.post(url);
    }
}
