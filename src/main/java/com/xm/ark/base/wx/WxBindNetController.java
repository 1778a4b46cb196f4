/*
 * Sends a user's WeChat profile to the server. bindWx puts the icon URL, nickname, openId and
 * unionId into a JSON body and sends it through the request builder inherited from
 * BaseNetController. The result is reported through the given Volley listeners.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class WxBindNetController extends BaseNetController {

    public WxBindNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void bindWx(String iconUrl, String nickName, String openId, String unionId,
                       Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.resolve(""));
        try {
            // In Android's org.json, putting a null value removes the key, so a null argument is
            // left out of the body.
            JSONObject json = new JSONObject();
            json.put(SceneStringResolver.resolve(""), iconUrl);
            json.put(SceneStringResolver.resolve(""), nickName);
            json.put(SceneStringResolver.resolve(""), openId);
            json.put(SceneStringResolver.resolve(""), unionId);
            // Method(1) is Volley's Request.Method.POST, so the JSON is sent as the request body.
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // A failure while building the request is only logged; neither success nor fail is
            // called.
            LogUtils.loge(getTag(), e);
            e.printStackTrace();
        }
    }
}
