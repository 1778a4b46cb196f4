/*
 * Builds one HTTP request from a URL, method, parameters and headers, sends it through the client
 * from NetworkInitializer, and delivers the result on the main thread. request builds the OkHttp
 * request and enqueues it. The callback then either parses the body into the type the IResponse
 * declares or calls deliverFailure. Both success and failure reach the IResponse through
 * mainHandler.
 */
package com.obraren.tool.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.LogUtils2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.RequestBuilder3;
import unnamed.RequestTask;

/**
 * 网络请求：GET 参数拼在地址上，POST 参数以 JSON 发送；结果按回调的泛型类型解析后在主线程回调
 */
public class RequestHelper implements RequestBuilder3 {

    private static final String TAG = "RequestHelper";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Code reported when there is no HTTP status, that is, for a bad URL or a network failure.
     */
    private static final String CODE_ERROR = "-1";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String url;
    private final boolean post;
    /**
     * Insertion-ordered maps, so query parameters and JSON keys keep the order they were added in.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * One shared RequestTask returned by every enqueue; it carries no state for the call.
     */
    private static final RequestTask TASK = new RequestTask() {
    };

    private RequestHelper(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static RequestHelper get(String url) {
        return new RequestHelper(url, false);
    }

    public static RequestHelper post(String url) {
        return new RequestHelper(url, true);
    }

    @Override
    public RequestHelper addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public RequestHelper addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    @Override
    public <T> RequestTask enqueue(IResponse<T> response) {
        request(response);
        return TASK;
    }

    @Override
    public <T> RequestTask execute(com.obraren.tool.network.core.Request target, IResponse<T> response) {
        // Sends a copy with the target's URL but this helper's method, parameters and headers,
        // leaving this helper unchanged.
        RequestHelper helper = new RequestHelper(target.getUrl(), post);
        helper.params.putAll(params);
        helper.headers.putAll(headers);
        return helper.enqueue(response);
    }

    public <T> void execute(IResponse<T> response) {
        request(response);
    }

    public <T> void request(final IResponse<T> response) {
        Request request;
        try {
            // An invalid URL makes OkHttp throw IllegalArgumentException while building. It is
            // reported as code -1 instead of escaping to the caller.
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliverFailure(response, CODE_ERROR, e.getMessage());
            return;
        }
        // The callback runs on an OkHttp worker thread, so results are handed to mainHandler
        // before the IResponse sees them.
        NetworkInitializer.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliverFailure(response, CODE_ERROR, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response resp) {
                // try-with-resources closes the body on every path, including early returns and
                // exceptions.
                try (ResponseBody body = resp.body()) {
                    if (!resp.isSuccessful() || body == null) {
                        // A non-2xx status, such as 404, is reported with that code and the HTTP
                        // message.
                        deliverFailure(response, String.valueOf(resp.code()), resp.message());
                        return;
                    }
                    // The body is read and parsed on the worker thread. A parse error falls to the
                    // catch and is reported with the HTTP status, for example "200".
                    final T data = parse(body.string(), responseType(response));
                    mainHandler.post(() -> {
                        if (response != null) {
                            response.onSuccess(data);
                        }
                    });
                } catch (Exception e) {
                    deliverFailure(response, String.valueOf(resp.code()), e.getMessage());
                }
            }
        });
    }

    private Request buildRequest() {
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        if (post) {
            // POST sends all parameters as one JSON object body, serialized with fastjson.
            return request.url(url)
                    .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(params)))
                    .build();
        }
        // For GET, each parameter is added as a query value via String.valueOf. For a base URL u,
        // p=1 and q=x give u?p=1&q=x, and a null value is sent as "null".
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return request.url(builder.build()).get().build();
    }

    private void deliverFailure(final IResponse<?> response, final String code, final String msg) {
        // Logs the URL, code and message before posting the callback.
        LogUtils2.log(TAG, url + " " + code + " " + msg);
        mainHandler.post(() -> {
            if (response != null) {
                response.onFailure(code, msg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Type type) {
        // String gets the raw body, Object gets fastjson's generic parse result, and any other
        // type is bound with parseObject.
        if (type == String.class) {
            return (T) body;
        }
        if (type == Object.class) {
            return (T) JSON.parse(body);
        }
        return JSON.parseObject(body, type);
    }

    /**
     * 回调实现 IResponse 时给出的数据类型，没有时为 Object
     */
    private static Type responseType(IResponse<?> response) {
        // Walks the callback's class and its superclasses, looking for a directly implemented
        // IResponse<X>; an anonymous new IResponse<User>() yields User. A null callback, or one
        // that reaches IResponse only through another interface, yields Object.
        for (Class<?> c = response == null ? null : response.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
