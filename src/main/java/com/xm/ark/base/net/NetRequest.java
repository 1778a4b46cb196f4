/*
 * Builds JSON HTTP requests and sends them through a Volley RequestQueue. A caller gets a
 * NetRequestBuilder from requestBuilder, sets the URL, body, method, listeners, success code and
 * retry policy, then calls build. Calling request or requestOpen on the result makes a signed
 * header string with transformHearer and the final payload with transformJson, wraps both in a
 * QuavafenJsonObjectRequest through createRequest, and queues it. The wrapping listeners log the
 * exchange and then pass the response or error on to the caller's own listeners.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetRequest {
    protected static final String TAG = SceneStringResolver.resolve("");

    protected JSONObject mRequestData;
    /**
     * When set and non-empty, this array is sent in place of mRequestData; see transformJson.
     */
    protected JSONArray mRequestArray;
    @NonNull
    protected String mRequestUrl;
    protected Response.Listener<JSONObject> mListener;
    protected Response.ErrorListener mErrorListener;
    protected Context mContext;
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected RequestQueue mRequestQueue;
    /**
     * A Volley Request.Method constant; the builder defaults it to POST.
     */
    protected int mMethod;
    /**
     * Passed unchanged to the request constructor; 0 unless SuccessCode was called.
     */
    protected int mSuccessCode;


    /**
     * Copies references only, so the request shares the builder's JSONObject, JSONArray and
     * listener instances.
     */
    protected NetRequest(NetRequestBuilder builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    public static NetRequestBuilder requestBuilder(Context context) {
        // The queue comes from NetWorker for this context, so every request built this way goes to
        // that queue.
        return NetRequestBuilder.createBuilder(context, NetWorker.getRequestQueue(context));
    }

    public static class NetRequestBuilder {
        private JSONObject mRequestData;
        private JSONArray mRequestArray;
        private String mRequestUrl;
        private Response.Listener<JSONObject> mListener;
        private Response.ErrorListener mErrorListener;
        private Context mContext;
        private DefaultRetryPolicy mDefaultRetryPolicy;
        private RequestQueue mRequestQueue;
        private int mMethod = Request.Method.POST;
        private int mSuccessCode = 0;


        private NetRequestBuilder(Context context) {
            mContext = context;
        }

        /**
         * Package-private, so code outside this package gets a builder only through
         * requestBuilder.
         */
        static NetRequestBuilder createBuilder(Context context, RequestQueue reqQueue) {
            NetRequestBuilder netRequestBuilder = new NetRequestBuilder(context);
            netRequestBuilder.mRequestQueue = reqQueue;
            return netRequestBuilder;
        }

        public NetRequestBuilder Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public NetRequestBuilder Json(JSONObject data) {
            mRequestData = data;
            return this;
        }

        public NetRequestBuilder JsonArray(JSONArray data) {
            mRequestArray = data;
            return this;
        }

        public NetRequestBuilder Method(int method) {
            mMethod = method;
            return this;
        }

        public NetRequestBuilder Success(Response.Listener<JSONObject> listener) {
            mListener = listener;
            return this;
        }

        public NetRequestBuilder SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public NetRequestBuilder Url(String requestUrl) {
            mRequestUrl = requestUrl;
            return this;
        }

        /**
         * Each setter only stores its argument; checks and defaults are applied here, at build
         * time.
         */
        public NetRequest build() {
            // Defaulting to an empty object means transformJson and the log lines never receive a
            // null body.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A missing URL fails here, before anything is queued; an empty string still passes.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(SceneStringResolver.resolve(""));
            }
            return new NetRequest(this);
        }

        public NetRequestBuilder retryPolicy(DefaultRetryPolicy defaultRetryPolicy) {
            mDefaultRetryPolicy = defaultRetryPolicy;
            return this;
        }
    }

    protected Request<?> createRequest(final String phead, JSONObject finalJson) {
        // Both anonymous listeners read the request's fields when the response or error arrives,
        // not when the request is created.
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(mMethod, mRequestUrl, finalJson, phead, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logv(TAG, SceneStringResolver.resolve(""));
                LogUtils.logv(TAG, SceneStringResolver.resolve(""));
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + mMethod);
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + mRequestUrl);
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + phead);
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + (response != null ? response.toString() : ""));
                LogUtils.logv(TAG, SceneStringResolver.resolve(""));
                // Success and Fail are optional, so a request without them is still sent and
                // logged, and its result is then dropped.
                if (null != mListener) {
                    mListener.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logv(TAG, SceneStringResolver.resolve(""));
                LogUtils.logv(TAG, SceneStringResolver.resolve(""));
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + mMethod);
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + mRequestUrl);
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + (mRequestData != null ? mRequestData.toString() : ""));
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + phead);
                LogUtils.logv(TAG, SceneStringResolver.resolve("") + (error != null ? error.getMessage() : ""));
                LogUtils.logv(TAG, SceneStringResolver.resolve(""));
                if (null != mErrorListener) {
                    mErrorListener.onErrorResponse(error);
                }
            }
        }, mSuccessCode);
        // A caller's policy replaces the default completely.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // With a 30000 ms timeout, one retry and multiplier 1, Volley's DefaultRetryPolicy
            // tries once with 30 s and retries once with 30000 + 30000 × 1 = 60 s.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30 * 1000, 1, 1);
            request.setRetryPolicy(retryPolicy);
        }


        // This summary is logged when the request is created, before it is queued; the listeners
        // log again when it finishes.
        LogUtils.logv(TAG, SceneStringResolver.resolve(""));
        LogUtils.logv(TAG, SceneStringResolver.resolve(""));
        LogUtils.logv(TAG, SceneStringResolver.resolve("") + mMethod);
        LogUtils.logv(TAG, SceneStringResolver.resolve("") + mRequestUrl);
        if (mRequestArray != null) {
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + mRequestArray.toString());
        } else {
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + (mRequestData != null ? mRequestData.toString() : ""));
        }
        LogUtils.logv(TAG, SceneStringResolver.resolve("") + phead);
        LogUtils.logv(TAG, SceneStringResolver.resolve(""));

        return request;
    }

    /**
     * 加入请求队列
     */
    public final void request() {
        try {
            // false selects EncodeUtils.buildSign for the header.
            String phead = transformHearer(false);
            JSONObject jsonFinal = transformJson();

            Request<?> stringRequest = createRequest(phead, jsonFinal);
            mRequestQueue.add(stringRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加入请求队列
     */
    public final void requestOpen() {
        try {
            // true selects EncodeUtils.buildOpenSign; everything else matches request.
            String phead = transformHearer(true);
            JSONObject jsonFinal = transformJson();
            Request<?> stringRequest = createRequest(phead, jsonFinal);
            mRequestQueue.add(stringRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成带时间戳和签名的请求头
     *
     * @param isSecure 为 true 时使用开放接口的签名方式
     */
    protected String transformHearer(boolean isSecure) throws JSONException {
        // The header starts from NetSeverUtils.getPheadJson for this context and then has fields
        // added to it.
        JSONObject phead = NetSeverUtils.getPheadJson(mContext);
        // The timestamp is added before signing, so the signer receives it as part of phead.
        phead.put(SceneStringResolver.resolve(""), System.currentTimeMillis());

        //签名
        String sign = isSecure ? EncodeUtils.buildOpenSign(phead) : EncodeUtils.buildSign(phead);
        phead.put(SceneStringResolver.resolve(""), sign);
        //安全加固
        SecureVerifier.SecureVerifyAdHead(phead);

        // The header goes to createRequest as a string, not as a JSONObject.
        return phead.toString();
    }

    protected JSONObject transformJson() {
        JSONObject jsonFinal = null;
        // An empty array counts as absent: with zero elements the payload is built from
        // mRequestData, which build never leaves null.
        if (mRequestArray != null && mRequestArray.length() > 0) {
            jsonFinal = NetSeverUtils.getParamJsonArray(mRequestArray);
        } else {
            jsonFinal = NetSeverUtils.getParamJsonObject(mRequestData);
        }
        return jsonFinal;
    }

}
