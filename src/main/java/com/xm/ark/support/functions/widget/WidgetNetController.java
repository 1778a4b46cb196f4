/*
 * Sends the widget module's information request through the base controller's request builder and
 * hands the JSON response or the error to the caller's Volley listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * desc   :网络控制
 */
class WidgetNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decode("");
    }

    /**
     * Builds the URL from a fixed path and sends an empty JSON object as a GET; it returns at
     * once, and results arrive only through the listeners. Exceptions thrown while building or
     * sending the request are logged and swallowed, so in that case neither listener fires.
     */
    void fetchInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject object = new JSONObject();
            requestBuilder().Url(url).Json(object).Success(listener).Fail(errorListener).Method(Request.Method.GET).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
}
