/*
 * Forwards okhttp call lifecycle events to NetWatchUtil, using the request URL string as the key
 * for each call's timings. get() supplies a factory that creates a new listener per call, but the
 * listener keeps no state of its own; all timing data lives in NetWatchUtil under that key. okhttp
 * reports callStart before any other event, so the watch is created before later stages record
 * into it. Two calls to the same URL at the same time use the same key.
 */
package com.xm.ark.base.net.okhttp;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录 okhttp 请求各阶段的时间
 */
public class NetworkOkhttpListener extends EventListener {

    /**
     * Pass to OkHttpClient.Builder.eventListenerFactory; each Call then gets its own listener
     * instance.
     */
    public static EventListener.Factory get() {
        return call -> new NetworkOkhttpListener();
    }

    /**
     * The key is the full URL including the query string, so /a?x=1 and /a?x=2 are recorded under
     * different keys.
     */
    private static String key(Call call) {
        return call.request().url().toString();
    }

    /**
     * Creates the watch before saving into it, since every later event writes to the entry under
     * this key.
     */
    @Override
    public void callStart(Call call) {
        NetWatchUtil.createWatch(key(call));
        NetWatchUtil.saveCallStart(key(call));
    }

    /**
     * okhttp skips the DNS and connect events when a pooled connection is reused, so those stages
     * may never be recorded for a call.
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        NetWatchUtil.saveDnsStart(key(call));
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        NetWatchUtil.saveDnsEnd(key(call));
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        NetWatchUtil.saveConnectStart(key(call));
    }

    /**
     * Fires only for TLS connections; plain HTTP calls never reach the two secure-connect saves.
     */
    @Override
    public void secureConnectStart(Call call) {
        NetWatchUtil.saveSecureConnectStart(key(call));
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        NetWatchUtil.saveSecureConnectEnd(key(call));
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        NetWatchUtil.saveConnectEnd(key(call));
    }

    @Override
    public void requestHeadersStart(Call call) {
        NetWatchUtil.saveRequestHeadersStart(key(call));
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        NetWatchUtil.saveRequestHeadersEnd(key(call));
    }

    @Override
    public void requestBodyStart(Call call) {
        NetWatchUtil.saveRequestBodyStart(key(call));
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveRequestBodyEnd(key(call));
    }

    @Override
    public void responseHeadersStart(Call call) {
        NetWatchUtil.saveResponseHeadersStart(key(call));
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        NetWatchUtil.saveResponseHeadersEnd(key(call));
    }

    @Override
    public void responseBodyStart(Call call) {
        NetWatchUtil.saveResponseBodyStart(key(call));
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        NetWatchUtil.saveResponseBodyEnd(key(call));
    }

    @Override
    public void callEnd(Call call) {
        NetWatchUtil.saveCallEnd(key(call));
    }

    /**
     * okhttp reports either callEnd or callFailed for a call, so only one of the two end stamps is
     * saved for it.
     */
    @Override
    public void callFailed(Call call, IOException ioe) {
        NetWatchUtil.saveCallFail(key(call));
    }
}
