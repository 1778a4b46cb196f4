/*
 * Volley request that sends a JSON object, reads a possibly gzip-compressed reply and unwraps a
 * response envelope. The constructor strips one resolved key from the JSON header string, and
 * getHeaders sends what remains as a single header value. parseNetworkResponse unzips and parses
 * the body on the network thread. deliverResponse then compares the envelope's code field with the
 * configured success code and hands either the inner object to the listener or a
 * QuavafenServerError to the error listener.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {
    /**
     * Status values the envelope code may carry; only mSuccessCode decides success in
     * deliverResponse.
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;  //服务器处理异常
    public static final int STATUS_SUCCESS = 0; //服务成功
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2; //业务错误
    public static final int STATUS_OVERDUE = -3;  //过期
    public static final int STATUS_REGISTER = -4; //未注册
    /**
     * Envelope code that means success; fixed by the constructor.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * Header JSON text as given, minus one resolved key when present; sent whole as one header
     * value.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Delegates with STATUS_SUCCESS, so an envelope code of 0 means success.
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }


    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return SceneStringResolver.resolve("");
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A non-empty header string replaces all parent headers instead of adding to them; a null
        // or empty string falls back to the parent.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> params = new HashMap<>();
            params.put(SceneStringResolver.resolve(""), mHeaderStr);
            return params;
        }

        return super.getHeaders();


    }


    // To change the parsed response
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

        try {
            // Any failure here, in unzipping or in JSON parsing, becomes a ParseError, so a reply
            // that is not a JSON object never reaches deliverResponse.
            String result = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(result), HttpHeaderParser
                    .parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener,
                                     int responseSuccessCode) {
        super(method, url, jsonRequest, listener, errorListener);
        mHeaderStr = headerStr;

        try {
            // A header string that is not valid JSON throws here; the exception is only printed,
            // and mHeaderStr keeps its original text.
            JSONObject headerJson = new JSONObject(mHeaderStr);
            if (headerJson.has(SceneStringResolver.resolve(""))) {
                headerJson.remove(SceneStringResolver.resolve(""));
                mHeaderStr = headerJson.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSuccessCode = responseSuccessCode;
    }


    @Override
    protected void deliverResponse(JSONObject response) {
        LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + response);
        try {

            // optInt gives 0 when the field is missing or not numeric, so with the default success
            // code of 0, a reply without a code counts as success.
            int code = response.optInt(SceneStringResolver.resolve(""));
            if (code == mSuccessCode) {
                // optJSONObject yields null when the inner field is absent or not an object, so
                // the listener can receive null.
                super.deliverResponse(response.optJSONObject(SceneStringResolver.resolve("")));
            } else {
                String result = response.optString(SceneStringResolver.resolve(""));
                QuavafenServerError serverError = new QuavafenServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(result);
                deliverError(serverError);
            }

        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            // Exceptions thrown above, including ones the listener throws inside
            // super.deliverResponse, are reported as a ParseError carrying the original stack
            // trace.
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
    }

}
