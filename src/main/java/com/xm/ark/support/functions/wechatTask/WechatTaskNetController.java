/*
 * Builds the WeChat task request: the task key is appended to a resolved prefix, turned into a
 * full URL by the base controller, and sent with an empty JSON body.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class WechatTaskNetController extends BaseNetController {

    private final static String urlPrefix = SceneStringResolver.decode("");

    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decode("");
    }

    void requestWechatTask(String key,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener
    ) {
        // Distinct keys produce distinct URLs, and nothing here checks the key for null or empty
        // values.
        String url = getUrl(urlPrefix + key);
        JSONObject json = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(listener)
                .Fail(errorListener)
                .Method(0)
                .build().request();
    }
}
