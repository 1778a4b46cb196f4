// Stand-in for the Xiaoman material SDK com.bx.xmsdk (not served): posts the parameters to baseUrl + path on a worker thread and reports on the main thread.
package com.bx.xmsdk;

import android.os.Handler;
import android.os.Looper;

import com.bx.xmsdk.bean.ResponsBean;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class RequestHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void request(String baseUrl, String path, Map<String, String> params, HttpCallback callback) {
        final ResponsBean bean = new ResponsBean();
        bean.mCallback = callback;
        new Thread(() -> {
            try {
                bean.responsStr = post(baseUrl + path, params);
                JSONObject json = new JSONObject(bean.responsStr);
                bean.code = json.optString("code");
                bean.desc = json.optString("desc");
                bean.data = json.optString("data");
            } catch (Exception e) {
                bean.mException = e;
            }
            MAIN.post(() -> {
                if (bean.mCallback == null) {
                    return;
                }
                if (bean.mException != null) {
                    Logger.log("RequestHelper", String.valueOf(bean.mException));
                    bean.mCallback.onFailure2("-1", String.valueOf(bean.mException.getMessage()));
                } else {
                    bean.mCallback.onSuccess2(bean);
                }
            });
        }).start();
    }

    private static String post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
