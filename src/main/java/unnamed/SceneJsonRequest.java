/*
 * Builds a Volley JSON request on top of NetRequest that logs the method, URL, body, tag and
 * outcome of each exchange, and hands each successful response to up to two listeners.
 * SceneRequestBuilder forwards URL, method, body, success code, error listener and retry policy to
 * an inner NetRequestBuilder but keeps the two response listeners itself, and build() passes both
 * to the constructor. The constructor installs a dispatcher as mListener; createRequest's success
 * callback calls it, giving the transformed listener the JSON last saved by transformJson and the
 * plain listener the raw response.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.CodeJsonObjectRequest;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 场景请求, 在{@link NetRequest}基础上保存转换后的json并记录请求日志
 */
public final class SceneJsonRequest extends NetRequest {

    /**
     * Receives the raw response body; skipped when null.
     */
    private final Response.Listener<JSONObject> responseListener;
    private final Response.Listener<JSONObject> transformedListener;
    /**
     * Set only by transformJson; stays null until that runs, in which case the transformed
     * listener receives null.
     */
    private JSONObject lastResponse;

    protected SceneJsonRequest(SceneRequestBuilder builder) {
        super(builder.requestBuilder);
        this.responseListener = builder.responseListener;
        this.transformedListener = builder.transformedListener;


        // Replaces the inherited listener so one success fans out in a fixed order: transformed
        // listener first, then the raw one, each skipped when null.
        this.mListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (transformedListener != null) {
                    transformedListener.onResponse(lastResponse);
                }

                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
            }
        };
    }

    @Override
    protected Request<?> createRequest(final String tag, JSONObject newData) {
        // Both callbacks log the exchange and then forward to the inherited listeners, so callers
        // see Volley results only through mListener and mErrorListener.
        Request<JSONObject> request = new CodeJsonObjectRequest(mMethod, mRequestUrl, newData, tag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mMethod);
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mRequestUrl);
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + (null == mRequestData ? "" : mRequestData.toString()));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + tag);
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + (null == response ? "" : response.toString()));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));

                // mListener is the dispatcher set in the constructor, which decides which
                // registered listeners run.
                if (mListener != null) {
                    mListener.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mMethod);
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mRequestUrl);
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + (null == mRequestData ? "" : mRequestData.toString()));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + tag);
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + (null == error ? "" : error.getMessage()));
                LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));

                if (mErrorListener != null) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        }, mSuccessCode);
        // A policy passed through setRetryPolicy wins; otherwise the request waits 30 * 1000 =
        // 30000 ms and is sent once, with zero retries.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        // Logs the request at creation, separately from the response logging in the callbacks.
        LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));
        LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));
        LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mMethod);
        LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mRequestUrl);

        // When a JSON array body is present it is logged instead of the object body, so only one
        // of the two appears.
        if (null != mRequestArray) {
            LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + mRequestArray.toString());
        } else {
            LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + (null == mRequestData ? "" : mRequestData.toString()));
        }

        LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode("") + tag);
        LogUtils.logv(StringDecryptor.decode(""), StringDecryptor.decode(""));

        return request;
    }

    /**
     * 保存转换后的json, 供转换结果监听使用
     *
     * @return 转换后的json
     */
    @Override
    protected JSONObject transformJson() {
        // The assignment both stores and returns the parent's result, so callers of transformJson
        // see no change while the dispatcher gains access to it.
        return this.lastResponse = super.transformJson();
    }

    /**
     * 场景请求构建器
     */
    public static class SceneRequestBuilder {

        /**
         * Holds the settings that NetRequest's constructor consumes; most setters here only
         * forward to it and return this for chaining.
         */
        private final NetRequestBuilder requestBuilder;

        private Response.Listener<JSONObject> responseListener;
        private Response.Listener<JSONObject> transformedListener;

        public SceneRequestBuilder(Context context) {
            this.requestBuilder = NetRequest.requestBuilder(context);
        }

        /**
         * Package-private, so only classes in this package can ask for the transformed JSON.
         */
        SceneRequestBuilder setTransformedListener(Response.Listener<JSONObject> transformedResponseListener) {
            this.transformedListener = transformedResponseListener;
            return this;
        }

        public SceneRequestBuilder setJson(JSONObject json) {
            requestBuilder.Json(json);

            return this;
        }

        public SceneRequestBuilder setJsonArray(JSONArray jsonArray) {
            requestBuilder.JsonArray(jsonArray);

            return this;
        }

        public SceneRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener) {
            this.responseListener = responseListener;
            return this;
        }

        public SceneRequestBuilder setUrl(final String URI) {
            requestBuilder.Url(URI);

            return this;
        }


        public SceneRequestBuilder setMethod(final int method) {
            requestBuilder.Method(method);

            return this;
        }


        /**
         * Unlike the response listener, the error listener goes straight into the inner builder
         * and reaches the request as mErrorListener.
         */
        public SceneRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
            requestBuilder.Fail(errorListener);

            return this;
        }


        public SceneRequestBuilder setSuccessCode(final int successCode) {
            requestBuilder.SuccessCode(successCode);

            return this;
        }

        public SceneRequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            requestBuilder.retryPolicy(retryPolicy);

            return this;
        }

        /**
         * Each call constructs a new request from the builder's current settings.
         */
        public SceneJsonRequest build() {
            return new SceneJsonRequest(this);
        }
    }
}
