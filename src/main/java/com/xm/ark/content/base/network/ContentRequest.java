/*
 * Wraps a JsonPostRequest delegate and acts as its response and error listener. It dispatches
 * results to two listener pairs: the base NetRequest listeners captured at construction, and the
 * typed success/fail listeners set later by chaining. Raw responses and errors are posted to the
 * UI thread through ThreadCompat. The optional ResponseParser turns the JSON into T on the
 * delivering thread before the success listener is posted. Errors are also reported to
 * ContentStatistics together with the request body, URL and the last computed header.
 */
package com.xm.ark.content.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.ThreadCompat;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUtils;
import unnamed.ContentRequestBuilder;
import unnamed.JsonPostRequest;
import unnamed.ResponseParser;

/**
 * 网络请求
 */
public final class ContentRequest<T> extends NetRequest implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * Every send, cancel, header and body call is forwarded to this delegate.
     */
    private final JsonPostRequest delegate;
    /**
     * This holds the inherited listener as it stood when the constructor ran; later changes to
     * mListener are not seen.
     */
    private final Response.Listener<JSONObject> responseListener;
    private final Response.ErrorListener errorListener;

    private Response.Listener<T> successListener;
    private Response.ErrorListener failListener;
    private ResponseParser<T, JSONObject> parser;
    /**
     * It stays null until transformHearer runs, so an error reported before then logs a null
     * header.
     */
    private String header;

    public ContentRequest(ContentRequestBuilder builder) {
        super(builder.context);

        // The delegate is built from the same builder that supplied the context to NetRequest.
        delegate = new JsonPostRequest(builder);
        responseListener = mListener;
        errorListener = mErrorListener;

        // 设置回调功能
        delegate.setListener(this);
        // Registering this object on the delegate routes both outcomes through the methods below,
        // which fan them out to both listener pairs.
        delegate.setErrorListener(this);
    }

    public final void cancel() {
        delegate.cancelRequest();
    }

    /**
     * The return type is a wildcard, so chaining setParser or success after fail loses the type T.
     */
    public ContentRequest<?> fail(Response.ErrorListener f) {
        failListener = f;
        return this;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The converted error is the one given to listeners and logged, not the raw Volley error.
        final VolleyError err = ApiUtils.convertError(error);
        // The base error listener is called before the fail listener, both on the UI thread.
        ThreadCompat.runInUi(new Runnable() {

            @Override
            public void run() {

                if (errorListener != null) {
                    errorListener.onErrorResponse(err);
                }

                if (failListener != null) {
                    failListener.onErrorResponse(err);
                }
            }
        });

        // The report is built on the calling thread without waiting for the UI callbacks. It logs
        // the JSON body, falling back to the array body and then to an empty string.
        ContentStatistics.newRequest(SceneStringResolver.decode(""))
                .put(SceneStringResolver.decode(""), mRequestData == null ? (mRequestArray == null ? "" : mRequestArray.toString()) : mRequestData.toString())
                .put(SceneStringResolver.decode(""), mRequestUrl)
                .put(SceneStringResolver.decode(""), err.getMessage())
                .put(SceneStringResolver.decode(""), header)
                .request();
    }

    /**
     * 登录后请求，如果请求的接口要求用户先登录（根据情况加以选择）
     */
    public final void requestAfterLogin() {

        // If the user service cannot be obtained, the method only logs and returns, so no request
        // is sent and no error callback fires.
        IUserService service = null;

        try {
            // 获取用户模块的服务
            service = ModuleService.getService(IUserService.class);
        } catch (Exception e) {
            ContentLog.developD(SceneStringResolver.decode(""));
            return;
        }

        WxUserLoginResult wxUserLoginResult = service.getWxUserInfo();
        String userId = wxUserLoginResult == null ? null : wxUserLoginResult.getUserId();
        boolean isLogin = !TextUtils.isEmpty(userId);

        // A missing or empty user id counts as logged out and triggers a login first; the request
        // is sent only after the login succeeds.
        if (!isLogin) {
            service.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                @Override
                public void onResponse(WxUserLoginResult wxUserLoginResult) {
                    requestOkHttp();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed login goes through the same error path, so fail listeners and
                    // statistics see it like a network failure.
                    ContentRequest.this.onErrorResponse(error);
                }
            });
        } else {
            requestOkHttp();
        }
    }

    public final void requestOkHttp() {
        // Sending is left entirely to the delegate.
        delegate.execute();
    }

    public ContentRequest<T> setParser(ResponseParser<T, JSONObject> p) {
        parser = p;
        return this;
    }

    public ContentRequest<T> success(Response.Listener<T> l) {
        successListener = l;
        return this;
    }

    @Override
    public String transformHearer(boolean jsonBody) throws JSONException {
        // The computed header is cached for the error report.
        header = delegate.transformHearer(jsonBody);
        return header;
    }

    @Override
    public JSONObject transformJson() {
        return delegate.transformJson();
    }

    @Override
    public void onResponse(final JSONObject response) {

        // The raw JSON is posted to the base listener whether or not a parser is set.
        if (responseListener != null) {
            ThreadCompat.runInUi(new Runnable() {

                @Override
                public void run() {
                    responseListener.onResponse(response);
                }
            });
        }

        // Without a parser the typed success listener is never called.
        if (parser == null) {
            return;
        }

        // Parsing runs on the thread that delivered the response, not the UI thread, and its
        // result may be null.
        final T parseObject = parser.onResponse(response);

        if (successListener != null) {
            ThreadCompat.runInUi(new Runnable() {

                @Override
                public void run() {
                    successListener.onResponse(parseObject);
                }
            });
        }
    }
}
