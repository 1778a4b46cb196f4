package com.obraren.tool.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.core.Request;
import com.obraren.tool.network.response.IResponse;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.RequestBuilder3;
import unnamed.RequestTask;

/**
 * 工具模块的 HTTP 请求：参数以 JSON 提交，结果在主线程回调
 */
public class RequestFactory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestBuilder3 createRequest(String url) {
        return new Builder(url);
    }

    private static class Builder implements RequestBuilder3 {
        private final String url;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private final Map<String, String> headers = new LinkedHashMap<>();

        Builder(String url) {
            this.url = url;
        }

        @Override
        public <T> RequestTask execute(Request request, IResponse<T> response) {
            return send(request.getUrl(), response);
        }

        @Override
        public <T> RequestTask enqueue(IResponse<T> response) {
            return send(url, response);
        }

        @Override
        public RequestBuilder3 addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        @Override
        public RequestBuilder3 addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        private <T> RequestTask send(String requestUrl, IResponse<T> response) {
            final Call call;
            try {
                okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(requestUrl)
                        .post(RequestBody.create(JSON_TYPE, new JSONObject(params).toJSONString()));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
                call = client.newCall(builder.build());
            } catch (IllegalArgumentException e) {
                fail(response, "-1", e.getMessage());
                return TASK;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    fail(response, "-1", e.getMessage());
                }

                @Override
                public void onResponse(Call c, Response r) throws IOException {
                    String body = r.body() != null ? r.body().string() : null;
                    if (!r.isSuccessful() || body == null) {
                        fail(response, String.valueOf(r.code()), r.message());
                        return;
                    }
                    T data;
                    try {
                        data = JSON.parseObject(body, dataType(response));
                    } catch (Exception e) {
                        fail(response, "-2", e.getMessage());
                        return;
                    }
                    mainHandler.post(() -> {
                        if (response != null) {
                            response.onSuccess(data);
                        }
                    });
                }
            });
            return TASK;
        }
    }

    private static final RequestTask TASK = new RequestTask() {
    };

    private static void fail(IResponse<?> response, String code, String msg) {
        mainHandler.post(() -> {
            if (response != null) {
                response.onFailure(code, msg);
            }
        });
    }

    private static Type dataType(IResponse<?> response) {
        if (response == null) {
            return Object.class;
        }
        for (Type type : response.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
