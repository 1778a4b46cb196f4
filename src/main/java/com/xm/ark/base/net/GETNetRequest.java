/*
 * Sends GET requests through the shared request base and delivers the response body as a String.
 * requestBuilder() returns a private builder bound to NetWorker's queue for the given context, and
 * its build() rejects a missing URL. createRequest wraps the caller's success and error listeners.
 * When LogUtils logging is on, each wrapper logs the method, URL, request data, header and the
 * response or error message, then calls the caller's listener if one was set.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * U is String, so a Success listener receives the raw response text.
 */
public final class GETNetRequest extends AbstractNetRequest<GETNetRequest, String> {

    protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
        super(builder);
    }

    /**
     * A caller chains setters on this builder, calls build(), then calls request() on the result.
     */
    public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(final Context context) {
        return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(final String header, final JSONObject body) {
        // A null mListener means the response is logged and then dropped.
        Response.Listener<String> listener = response -> {
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3(""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3(""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + mMethod);
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + mRequestUrl);
                // Null request data is logged as an empty string instead of throwing.
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + (null != mRequestData ? mRequestData.toString() : ""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + header);
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + (null != response ? response : ""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3(""));
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }
        };
        // Same shape as the success wrapper; a null mErrorListener means the error is only logged.
        Response.ErrorListener errorListener = error -> {
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3(""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3(""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + mMethod);
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + mRequestUrl);
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + (null != mRequestData ? mRequestData.toString() : ""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + header);
                // getMessage() is called only on a non-null error, so a null error logs an empty
                // string.
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3("") + (null != error ? error.getMessage() : ""));
                LogUtils.logv(SceneStringResolver.decrypt3(""), SceneStringResolver.decrypt3(""));
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        // The method is fixed to GET here, whatever Method() set on the builder.
        return new StringRequest(StringRequest.Method.GET, mRequestUrl, listener, errorListener);
    }

    /**
     * 请求构造器
     */
    private static class GETNetBuilder extends AbstractNetRequestBuilder<GETNetRequest, String> {

        protected GETNetBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public GETNetRequest build() {
            // Only null is rejected; an empty URL passes this check.
            if (null == mRequestUrl) {
                throw new IllegalArgumentException(SceneStringResolver.decrypt3(""));
            }
            return new GETNetRequest(this);
        }
    }
}
