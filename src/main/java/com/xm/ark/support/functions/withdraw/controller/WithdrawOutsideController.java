/*
 * Builds and sends withdrawal requests through a fluent, one-shot sequence. newRequest() creates a
 * request builder and an empty parameter object, and param(), success() and fail() then fill them.
 * withdraw(), withdrawTasks() or customizeWithdrawApply() then posts the parameters as JSON to a
 * commerce-host URL and clears both. The builder and parameters are shared instance state, so
 * every request must start with newRequest(). Calling param, a send method, or success/fail with a
 * non-null listener before newRequest, or again after a send, throws NullPointerException.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现网络请求的控制器
 */
public class WithdrawOutsideController extends BaseNetController implements IWithdraw {

    /**
     * Non-null only between newRequest() and the next send; sendRequest sets it back to null.
     */
    private JSONObject                    params;
    /**
     * Stored in fields, and the Volley callbacks read these fields only when the response arrives.
     */
    private ResultListener<JSONObject>   successListener;
    private ResultListener<WithdrawError> failListener;

    private NetRequest.NetRequestBuilder requestBuilder;

    public WithdrawOutsideController(Context context) {
        super(context);
    }

    @Override
    protected String getNewUrl(String funUrl) {
        // The URL is the commerce host, then the getFunName segment, then the endpoint-specific
        // path.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), funUrl);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    /**
     * 设置请求参数
     */
    public WithdrawOutsideController param(String key, Object value) {
        // Throws if newRequest() has not been called since the last send.
        checkNotNull(params);
        try {
            params.put(key, value);
        } catch (JSONException e) {
            LogUtils.loge(SceneStringResolver.resolve(""), e);
        }
        return this;
    }

    @Override
    public void withdraw() {
        // Only the builder is checked, because newRequest sets it and params together and
        // sendRequest clears them together.
        checkNotNull(requestBuilder);
        String url = getNewUrl(SceneStringResolver.resolve(""));
        sendRequest(url);
    }

    @Override
    public void withdrawTasks() {
        checkNotNull(requestBuilder);
        String url = getNewUrl(SceneStringResolver.resolve(""));
        sendRequest(url);
    }

    /**
     * 提交提现申请，请求内容经 AES 加密后放入参数
     */
    @Override
    public void customizeWithdrawApply(String withdrawId, int perAmount, double userPerAmount, int exchangeId) {
        checkNotNull(requestBuilder);
        String url = getNewUrl(SceneStringResolver.resolve(""));
        try {
            JSONObject object = new JSONObject();
            object.put(SceneStringResolver.resolve(""), perAmount);
            object.put(SceneStringResolver.resolve(""), userPerAmount);
            object.put(SceneStringResolver.resolve(""), exchangeId);
            // The id is left out when it is null or empty, which is how the three-argument
            // overload sends no withdrawal id.
            if (!TextUtils.isEmpty(withdrawId)) {
                object.put(SceneStringResolver.resolve(""), withdrawId);
            }
            // The four values travel as one AES-encrypted string under a single parameter key, not
            // as separate parameters.
            String json = AESUtils.encrypt(object.toString());
            params.put(SceneStringResolver.resolve(""), json);
        } catch (Exception e) {
            // If encryption or a put fails, nothing is added here, but the request below is still
            // sent with the parameters set so far.
            e.printStackTrace();
        }
        sendRequest(url);
    }

    @Override
    public void customizeWithdrawApply(int perAmount, double userPerAmount, int exchangeId) {
        customizeWithdrawApply(null, perAmount, userPerAmount, exchangeId);
    }

    /**
     * Method and URL are set at send time, so the chosen send method fixes the endpoint, while the
     * callbacks come from earlier success/fail calls.
     */
    private void sendRequest(String url) {
        requestBuilder
                .Method(Request.Method.POST)
                .Url(url)
                .Json(params)
                .build()
                .request();
        // Clearing both makes the next request start with newRequest(); a second send without it
        // throws.
        requestBuilder = null;
        params = null;
    }

    @Override
    public WithdrawOutsideController success(ResultListener<JSONObject> listener) {
        // A null listener is ignored, leaving any earlier listener and builder callback in place.
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        successListener = listener;
        requestBuilder.Success(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (successListener != null) {
                    successListener.onResult(response);
                }
            }
        });
        return this;
    }

    @Override
    public WithdrawOutsideController fail(ResultListener<WithdrawError> listener) {
        if (listener == null) {
            return this;
        }
        checkNotNull(requestBuilder);
        failListener = listener;
        requestBuilder.Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (failListener != null) {
                    // Every Volley failure becomes a WithdrawError with code 11 and the error's
                    // message, which may be null.
                    failListener.onResult(new WithdrawError(11, error.getMessage()));
                }
            }
        });
        return this;
    }

    private void checkNotNull(@Nullable Object obj) {
        if (obj == null) {
            throw new NullPointerException(SceneStringResolver.resolve(""));
        }
    }

    @Override
    public WithdrawOutsideController newRequest() {
        // Replaces any unsent builder and parameters, discarding them; the stored listener fields
        // are not reset.
        requestBuilder = requestBuilder();
        params = new JSONObject();
        return this;
    }

}
