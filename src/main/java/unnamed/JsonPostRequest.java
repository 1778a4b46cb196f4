/*
 * Sends a request as a JSON POST through OkHttp, using the body built by the inherited
 * transformJson and an Authorization header from the merged header JSON. The call is enqueued
 * asynchronously. The response is parsed for a code field: a match with mSuccessCode hands its
 * data object to mListener, and anything else becomes a server error for mErrorListener.
 * cancelRequest cancels the call and clears both listeners, so results that arrive later are
 * dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.okhttp.OkhttpNetRequest;
import com.xm.ark.base.utils.LogFileManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPostRequest extends NetRequest {

    private ContentRequestBuilder params;
    private Call activeCall;

    public JsonPostRequest(ContentRequestBuilder params) {
        super(params.context);
        this.params = params;
    }

    private RequestBody buildBody() {
        // transformJson is taken when the body is built, so values set on the request after
        // execute are not sent.
        return RequestBody.create(MediaType.parse("application/json"), transformJson().toString());
    }

    public static void deliverResponse(JsonPostRequest request, Response response) throws IOException {
        request.parseResponse(response);
    }

    /**
     * A missing body, a body that is not JSON, or a code other than mSuccessCode all go to
     * notifyError. A missing code reads as 0 through optInt, and a missing data object is passed
     * on as null.
     */
    private void parseResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (null == body) {
            notifyError(new NullPointerException("无响应体"));
            return;
        }
        String resultString = LogFileManager.bytesToString(body.bytes());
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            int ret = jsonObject.optInt("code");
            if (ret == mSuccessCode) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (mListener != null) {
                    mListener.onResponse(data);
                }
            } else {
                String msg = jsonObject.optString("msg");
                QuavafenServerError mServerError = new QuavafenServerError();
                mServerError.setErrorCode(ret);
                mServerError.setMessage(msg);
                notifyError(mServerError);
            }
        } catch (JSONException e) {
            notifyError(e);
        }
    }

    public static void deliverFailure(JsonPostRequest request, Exception e) {
        request.notifyError(e);
    }

    private Request buildRequest() {
        return new Request.Builder().url(mRequestUrl).post(buildBody()).headers(buildHeaders()).build();
    }

    /**
     * Sends a single Authorization header holding the merged header JSON. When that JSON is null
     * or empty, or building it throws, no headers are sent.
     */
    private Headers buildHeaders() {
        String token = null;
        try {
            token = transformHearer(false);
        } catch (JSONException e) {
            ContentLog.e("NetRequest_OkHttp", e);
        }
        if (token != null && !token.isEmpty()) {
            return new Headers.Builder().add("Authorization", token).build();
        }
        return Headers.of();
    }

    /**
     * Nothing is reported when no error listener is set, for example after cancelRequest, or when
     * ErrorConverter returns null.
     */
    private void notifyError(Exception exception) {
        if (mErrorListener == null) {
            return;
        }
        VolleyError error = ErrorConverter.toVolleyError(exception);
        if (error != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public String transformHearer(boolean compress) throws JSONException {
        String header = super.transformHearer(compress);
        Map<String, String> params = this.params.headers;
        if (!TextUtils.isEmpty(header) && params != null) {
            JSONObject jsonObject = new JSONObject(header);
            for (String key : params.keySet()) {
                if (!jsonObject.has(key)) {
                    jsonObject.put(key, params.get(key));
                }
            }
            return jsonObject.toString();
        }
        return header;
    }

    @Override
    public JSONObject transformJson() {
        return super.transformJson();
    }

    public final void execute() {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // OkHttp refuses a malformed address at once, where Volley reports it through the error listener
            deliverFailure(this, e);
            return;
        }
        activeCall = OkhttpNetRequest.newOkHttpClient().newCall(request);
        activeCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                JsonPostRequest.deliverFailure(JsonPostRequest.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A cancelled call is dropped here so no listener is invoked after cancelRequest.
                if (call.isCanceled()) {
                    return;
                }
                JsonPostRequest.deliverResponse(JsonPostRequest.this, response);
            }
        });
    }

    /**
     * The call is cancelled and forgotten only if it has not already been cancelled. The listeners
     * are cleared in every case, so any callback already running finds them null.
     */
    public final void cancelRequest() {
        if (activeCall != null && !activeCall.isCanceled()) {
            activeCall.cancel();
            activeCall = null;
        }
        mErrorListener = null;
        mListener = null;
    }

    public void setListener(com.android.volley.Response.Listener<JSONObject> listener) {
        this.mListener = listener;
    }

    public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        this.mErrorListener = errorListener;
    }
}
