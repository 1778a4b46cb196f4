/*
 * Volley JSON request subclass that adds no behaviour of its own; every constructor argument,
 * including the success result code, is passed unchanged to QuavafenJsonObjectRequest.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 按结果码区分成功与业务错误的 JSON 请求
 */
public class CodeJsonObjectRequest extends QuavafenJsonObjectRequest {

    public CodeJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                                 int responseSuccessCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, responseSuccessCode);
    }
}
