/*
 * Sends the POST request behind the winning dialog's doubling action. It puts the caller's unique
 * tag into a JSON body with one field and passes the caller's Volley listeners to the inherited
 * request builder.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    private static final String logTag = SceneStringResolver.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decode("");
    }

    void requestDouble(String uniqueTag,
                       Response.Listener<JSONObject> listener,
                       Response.ErrorListener error) {
        // The endpoint is built from a path string by the inherited getUrl on each call.
        String url = getUrl(SceneStringResolver.decode(""));
        try {
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.decode(""), uniqueTag);
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(listener)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // When building the body or sending it throws, the exception is only logged and
            // neither listener is called, so a caller waiting for a callback gets none.
            LogUtils.loge(logTag, e);
        }
    }
}
