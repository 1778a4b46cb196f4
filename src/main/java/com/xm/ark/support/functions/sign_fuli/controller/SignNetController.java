/*
 * Builds the sign-in info request. getFunName supplies the function name the base controller uses,
 * and requestSignInfo sends a request with an empty JSON object to the URL from getUrl, passing
 * both callbacks straight through.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class SignNetController extends BaseNetController {

    protected SignNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    /**
     * 获取签到信息
     *
     * @param success 成功回调
     * @param fail    失败回调
     */
    /*package*/ void requestSignInfo(Response.Listener<JSONObject> success, Response.ErrorListener fail) {

        String url = getUrl(SceneStringResolver.resolve(""));

        JSONObject json = new JSONObject();

        // Method 0 is Volley's GET code; success and failure go to the callbacks supplied by
        // SignController.
        requestBuilder()
                .Url(url)
                .Json(json)
                .Success(success)
                .Fail(fail)
                .Method(0)
                .build()
                .request();
    }


}
