/*
 * Builds encrypted JSON requests on Volley. requestBuilder creates a SecurityBuilder tied to the
 * shared request queue, and build fills in an empty body and checks the URL. createRequest, called
 * through AbstractNetRequest, wraps the caller's listeners with debug logging and creates a
 * SecurityJsonObjectRequest. That inner request encrypts the JSON body with EncodeUtils.encrypt3
 * and decrypts the reply with decrypt3. It then checks the envelope code against the success code
 * and passes the inner field, parsed as JSON, to the listener, or a QuavafenServerError to the
 * error listener.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {


    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // Fixes the success code at 0, so only an envelope code of 0 counts as success for these
        // requests.
        mSuccessCode = 0;
    }


    /**
     * 创建request Builder
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // NetWorker supplies the queue for this context, and the builder keeps both.
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    @Override
    protected Request<?> createRequest(final String headerStr, final JSONObject requestData) {

        // When logging is on, the wrapper logs method, URL, body, header string and response, then
        // forwards to the caller's listener if one was given.
        Response.Listener<JSONObject> listener = response -> {
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mMethod);
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mRequestUrl);
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + headerStr);
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + (response != null ? response.toString() : ""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }
            if (mListener != null) {
                mListener.onResponse(response);
            }
        };

        // Mirrors the success wrapper for failures, logging the error message instead of the
        // response before forwarding to the caller's error listener.
        Response.ErrorListener errorListener = e -> {
            if (LogUtils.isLogEnable()) {
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mMethod);
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mRequestUrl);
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + headerStr);
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + (e != null ? e.getMessage() : ""));
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(e);
            }
        };
        // headerStr goes to the inner request, which strips one key from it and sends the rest as
        // a single header value.
        SecurityJsonObjectRequest request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, requestData, headerStr, listener, errorListener, mSuccessCode);

        // A retry policy set on the builder wins; otherwise a 30000 ms (30 s) timeout is used with
        // Volley's default retry count and backoff multiplier.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mMethod);
            LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mRequestUrl);
            // This affects logging only: an array body, if set, is shown instead of the object,
            // but requestData is what gets sent.
            if (mRequestArray != null) {
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + mRequestArray.toString());
            } else {
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + (mRequestData != null ? mRequestData.toString() : ""));
            }
            LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + headerStr);
            LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        }

        return request;
    }


    /**
     * Request whose body is the encrypted JSON text and whose delivered value is the decrypted
     * inner string; the listener built in the constructor turns that string into a JSONObject.
     */
    private static class SecurityJsonObjectRequest extends JsonRequest<String> {
        public static final int STATUS_SUCCESS = 0;

        /**
         * Envelope code that means success; set from the constructor argument.
         */
        private int mSuccessCode = STATUS_SUCCESS;
        /**
         * Header JSON text after the key removal below; non-empty text becomes the only request
         * header.
         */
        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                         final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener,
                                         int responseSuccessCode) {
            // jsonRequest must not be null, because toString is called on it here;
            // SecurityBuilder.build replaces a null body with an empty object.
            super(method, url, EncodeUtils.encrypt3(jsonRequest.toString()), response -> {
                if (listener != null) {
                    try {
                        // If the inner string is not valid JSON, the error listener receives a
                        // VolleyError wrapping the JSONException instead.
                        listener.onResponse(new JSONObject(response));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
            }, errorListener);

            if (LogUtils.isLogEnable()) {
                // Encrypts the body a second time only to build this log line.
                LogUtils.logv(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + EncodeUtils.encrypt3(jsonRequest.toString()));
            }
            mSuccessCode = responseSuccessCode;
            mHeaderStr = headerStr;
            // Same header clean-up as QuavafenJsonObjectRequest, except that a parse failure is
            // ignored silently and the raw string is kept.
            try {
                JSONObject headerJson = new JSONObject(mHeaderStr);
                if (headerJson.has(SceneStringResolver.resolve(""))) {
                    headerJson.remove(SceneStringResolver.resolve(""));
                    mHeaderStr = headerJson.toString();
                }
            } catch (JSONException e) {

            }
        }


        @Override
        public String getBodyContentType() {
            return SceneStringResolver.resolve("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header string replaces the parent's headers entirely; otherwise the
            // parent's headers are used.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> params = new HashMap<>();
                params.put(SceneStringResolver.resolve(""), mHeaderStr);
                return params;
            }
            return super.getHeaders();
        }


        // To change the parsed response
        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {

            try {
                // The body is read with the platform default charset before decryption, and any
                // decryption failure becomes a ParseError.
                String result = new String(response.data);
                String parsed = EncodeUtils.decrypt3(result);
                return Response.success(parsed, HttpHeaderParser
                        .parseCacheHeaders(response));
            } catch (Exception je) {
                return Response.error(new ParseError(je));
            }
        }


        @Override
        protected void deliverResponse(String response) {
            LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + response);
            try {
                // The decrypted text must itself be a JSON envelope; its code field, 0 when
                // absent, picks the branch.
                JSONObject responseJson = new JSONObject(response);
                int code = responseJson.optInt(SceneStringResolver.resolve(""));
                if (code == mSuccessCode) {
                    // optString returns an empty string for a missing field; the constructor's
                    // listener then fails to parse it and reports a VolleyError.
                    super.deliverResponse(responseJson.optString(SceneStringResolver.resolve("")));
                } else {
                    // The envelope's message text travels with the code in QuavafenServerError to
                    // the error listener.
                    String result = responseJson.optString(SceneStringResolver.resolve(""));
                    QuavafenServerError serverError = new QuavafenServerError();
                    serverError.setErrorCode(code);
                    serverError.setMessage(result);
                    deliverError(serverError);
                }

            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Exceptions from envelope parsing or from delivery, other than the JSONException
                // handled in the listener, become a ParseError with the original stack trace.
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }

    }

    /**
     * 通用网络请求Builder
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public SecurityNetRequest build() {

            // A missing body becomes an empty object, which SecurityJsonObjectRequest needs
            // because it calls toString on the body.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // A missing URL fails at build time rather than when the request runs.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(SceneStringResolver.resolve(""));
            }
            return new SecurityNetRequest(this);
        }

    }
}
