/*
 * Immutable holder for one request URL, read by RequestHelper.execute.
 */
package com.obraren.tool.network.core;

/**
 * 一次请求的地址
 */
public class Request {
    private final String url;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
