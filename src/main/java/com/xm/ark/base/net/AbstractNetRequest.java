/*
 * Builds and sends signed network requests through a fluent builder. A subclass builder collects
 * the context, queue, URL, method, listeners, JSON body, retry policy and success code, and its
 * build() hands itself to the protected constructor, which copies every field. request() then
 * makes a header string with transformHearer(false) and a body with transformJson(), passes both
 * to the subclass's createRequest, and adds the result to the queue. If building the header throws
 * JSONException, the stack trace is printed and nothing is queued.
 */
package com.xm.ark.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抽象网络请求, 处理一般的网络请求
 */
public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {
    /**
     * Resolved once, when the class is initialized.
     */
    protected static final String TAG = SceneStringResolver.decrypt3("");
    protected Context mContext;
    protected int mMethod;
    protected Response.Listener<U> mListener;
    protected Response.ErrorListener mErrorListener;
    /**
     * Null when retryPolicy() was never called; this class never attaches it to a request itself.
     */
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected JSONArray mRequestArray;
    protected JSONObject mRequestData;
    /**
     * The constructor copies this without a check, so null is kept out only by a builder's
     * build(), as GETNetBuilder does.
     */
    @NonNull
    protected String mRequestUrl;
    protected RequestQueue mRequestQueue;

    // 请求成功的返回码
    protected int mSuccessCode;

    /**
     * Each setter stores one value and returns the same builder, so calls chain and end with
     * build(). Method defaults to POST, the success code to 0, and the other fields to null until
     * they are set.
     */
    public static abstract class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {

        protected Context mContext;
        protected int mMethod = Request.Method.POST;
        protected Response.Listener<U> mListener;
        protected Response.ErrorListener mErrorListener;
        protected JSONObject mRequestData;
        // 消息体: 优先取该字段, 为空再取 mRequestData
        protected JSONArray mRequestArray;

        protected String mRequestUrl;

        protected int mSuccessCode;
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected RequestQueue mRequestQueue;

        /**
         * Context and queue are taken at creation, so every built request has the queue that
         * request() adds to.
         */
        protected AbstractNetRequestBuilder(Context context, RequestQueue requestQueue) {
            mContext = context;
            mRequestQueue = requestQueue;
        }

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject json) {
            mRequestData = json;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray json) {
            mRequestArray = json;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int successCode) {
            mSuccessCode = successCode;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            this.mDefaultRetryPolicy = retryPolicy;
            return this;
        }

        /**
         * Subclasses validate the collected fields here and construct the concrete request type T.
         */
        public abstract T build();

    }

    /**
     * Copies references, not contents: later setter calls on the builder leave this request alone,
     * but edits to the same JSONObject or JSONArray would still show up.
     */
    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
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

    /**
     * 创建 {@link Request}
     */
    protected abstract Request<?> createRequest(String header, JSONObject body);

    /**
     * 发送请求
     */
    public final void request() {
        try {
            // Passes false, so the header is signed with buildSign and not buildOpenSign.
            Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from NetSeverUtils.getPheadJson and adds the current time before signing, so the
     * object given to the signer already holds the timestamp.
     */
    protected String transformHearer(boolean isSensitive) throws JSONException {
        JSONObject header = NetSeverUtils.getPheadJson(mContext);
        // 加入时间戳
        header.put(SceneStringResolver.decrypt3(""), TimeCompat.currentTimeMillis());
        // 加入签名
        String sign = isSensitive ? EncodeUtils.buildOpenSign(header) : EncodeUtils.buildSign(header);
        // The signature is stored after it is computed, so it is not part of its own input.
        header.put(SceneStringResolver.decrypt3(""), sign);

        // Runs on the finished header just before serialization, so any field it adds is not
        // covered by the signature.
        SecureVerifier.SecureVerifyAdHead(header);
        return header.toString();
    }

    protected JSONObject transformJson() {
        // An empty array does not win: with mRequestArray of length 0 and mRequestData set, the
        // object is sent.
        if (null != mRequestArray && mRequestArray.length() > 0) {
            return NetSeverUtils.getParamJsonArray(mRequestArray);
        }
        return NetSeverUtils.getParamJsonObject(mRequestData);
    }
}
