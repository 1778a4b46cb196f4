/*
 * Sends signed, encrypted JSON requests with OkHttp and reports results through Volley-style
 * listeners. request builds a header JSON from NetSeverUtils, stamps it with a timestamp and a
 * signature, and sends it as a single header. If a body object is given, it is wrapped, encrypted
 * with EncodeUtils.encrypt3 and POSTed. The response is decrypted: code 0 delivers a nested object
 * to the listener, while another code, a transport failure or a parse problem reaches
 * errorListener as a VolleyError. Callbacks are moved to the UI thread through ThreadUtils, and
 * every call goes through one lazily built shared client.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpNetRequest {
    protected static final String TAG = SceneStringResolver.resolve("");
    /**
     * Shared client, created on the first newOkHttpClient call and reused afterwards.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Builds the client once with a 30 second connect timeout, retry on connection failure and
     * NetworkOkhttpListener's event listener factory, then returns that same instance on later
     * calls.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * Logs only when logging is enabled, printing the method, URL, request JSON (empty if null),
     * header JSON and the exception message.
     */
    private static void printError(@NonNull Call call, String header, JSONObject jsonObject, Exception e) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, SceneStringResolver.resolve(""));
            LogUtils.logv(TAG, SceneStringResolver.resolve(""));
            Request request = call.request();
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + request.method());
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + request.url());
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + (jsonObject == null ? "" : jsonObject.toString()));
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + header);
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + e.getMessage());
            LogUtils.logv(TAG, SceneStringResolver.resolve(""));
        }
    }

    /**
     * Same layout as printError but prints the decrypted response; it is also used for responses
     * with a non-zero error code.
     */
    private static void printSuccess(@NonNull Call call, String header, JSONObject jsonObject, JSONObject decrypt) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(TAG, SceneStringResolver.resolve(""));
            LogUtils.logv(TAG, SceneStringResolver.resolve(""));
            Request request = call.request();
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + request.method());
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + request.url());
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + (jsonObject == null ? "" : jsonObject.toString()));
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + header);
            LogUtils.logv(TAG, SceneStringResolver.resolve("") + decrypt);
            LogUtils.logv(TAG, SceneStringResolver.resolve(""));
        }
    }

    public static void request(
            Context context,
            String url,
            JSONObject jsonObject,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {
            // The timestamp is added before signing so the signature covers it. The signature is
            // then put in the same object, so it is not part of its own input.
            pheadJson.put(SceneStringResolver.resolve(""), System.currentTimeMillis());
            String sign = EncodeUtils.buildSign(pheadJson);
            pheadJson.put(SceneStringResolver.resolve(""), sign);

        } catch (JSONException e) {
        }
        String header = pheadJson.toString();
        Headers.Builder headBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value carry non-ASCII characters that
        // Headers.Builder.add would reject.
        headBuilder.addUnsafeNonAscii(SceneStringResolver.resolve(""), header);
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .headers(headBuilder.build());

        // With no body object, post is never called and OkHttp sends the request as a GET.
        if (jsonObject != null) {
            JSONObject encrypt = new JSONObject();
            try {
                // If put fails, the stack trace is printed and the wrapper is still encrypted and
                // sent, possibly without the payload.
                encrypt.put(SceneStringResolver.resolve(""), jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse(SceneStringResolver.resolve("")), EncodeUtils.encrypt3(encrypt.toString()));
            requestBuilder.post(body);
        }

        Request request = requestBuilder.build();
        Call call = newOkHttpClient().newCall(request);
        // enqueue runs the call on OkHttp's dispatcher threads, which is why every listener call
        // below is posted to the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With a null errorListener, the failure is dropped without logging.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, header, jsonObject, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body into memory and closes it.
                        String crypt = body.string();
                        // A decryption or JSON failure throws into the catch below and is reported
                        // as a ParseError.
                        JSONObject decrypt = new JSONObject(EncodeUtils.decrypt3(crypt));
                        // optInt returns 0 when the field is missing or not numeric, so a response
                        // without the code field counts as success.
                        int errCode = decrypt.optInt(SceneStringResolver.resolve(""));
                        if (errCode == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, header, jsonObject, decrypt);
                                    // optJSONObject gives null when the field is missing or not an
                                    // object, and that null is passed on to the listener.
                                    listener.onResponse(decrypt.optJSONObject(SceneStringResolver.resolve("")));
                                });
                            }
                        } else {
                            // The message defaults to "" when absent; the code and message travel
                            // to errorListener inside QuavafenServerError.
                            String errorMsg = decrypt.optString(SceneStringResolver.resolve(""));
                            QuavafenServerError error = new QuavafenServerError();
                            error.setErrorCode(errCode);
                            error.setMessage(errorMsg);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, header, jsonObject, decrypt);
                                    errorListener.onErrorResponse(error);
                                });
                            }
                        }
                    } else {
                        // A missing body is reported rather than thrown: the NullPointerException
                        // is only wrapped in a ParseError.
                        NullPointerException exception = new NullPointerException(SceneStringResolver.resolve(""));

                        ParseError parseError = new ParseError(exception);
                        // Copies the exception's stack trace so the ParseError points to where the
                        // failure was detected, not to where the error object was made.
                        parseError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, header, jsonObject, exception);
                                errorListener.onErrorResponse(parseError);
                            });
                        }
                    }
                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    ParseError parseError = new ParseError(e);
                    parseError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, header, jsonObject, e);
                            errorListener.onErrorResponse(parseError);
                        });
                    }
                }
            }
        });

    }
}
