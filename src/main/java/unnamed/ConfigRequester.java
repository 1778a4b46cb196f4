/*
 * Fetches configuration data with one GET request and delivers it, parsed into ConfigData, to the
 * caller's ResponseCallback. One shared instance is created lazily and keeps only the application
 * context, so any Context may be passed to getInstance without holding an Activity. fetchConfig
 * builds the URL from the base host plus a fixed path. On success it parses the JSON body with
 * fastjson, and on failure it forwards the error message, both through ResponseNotifier.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.installReminder.data.ConfigData;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.ResponseCallback;
import com.xm.ark.base.net.ResponseNotifier;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

/**
 * Description: 获取配置数据的请求类
 */

public class ConfigRequester {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile ConfigRequester instance;
    private static final String configPath = StringDecryptor.decode("");
    private final Context                appContext;

    private ConfigRequester(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static ConfigRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRequester.class) {
                if (instance == null) {
                    instance = new ConfigRequester(context);
                }
            }
        }
        return instance;
    }

    public void fetchConfig(ResponseCallback<ConfigData> callback) {
        String url = NetSeverUtils.getBaseHost() + configPath;
        NetRequest.requestBuilder(appContext)
                .Url(url)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ConfigData data = JSON.parseObject(response.toString(), ConfigData.class);
                        ResponseNotifier.notifySuccess(callback, data);
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ResponseNotifier.notifyFail(callback, error.getMessage());
                    }
                })
                .Method(Request.Method.GET)
                .build().request();
    }
}
