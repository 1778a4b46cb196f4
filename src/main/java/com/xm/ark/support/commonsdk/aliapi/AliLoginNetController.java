/*
 * Sends the two server calls of the Alipay login flow as POST requests to the commerce host: one
 * fetches a login sign and one binds Alipay ids to the user. Each URL is joined by
 * NetSeverUtils.getUrl from the commerce host, a service segment and a path constant. Requests are
 * built with BaseNetController's requestBuilder, and results go to the Volley listeners the caller
 * passes.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    /**
     * Path constants are resolved once, when the class loads.
     */
    private static final String commerceUrlPath = SceneStringResolver.resolve("");
    private static final String aiLoginSignPath = SceneStringResolver.resolve("");
    private static final String bindAliPath = SceneStringResolver.resolve("");

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void getAiLoginSign(final Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Json(null) sends the sign request with no body fields; only the listener pair comes from
        // the caller.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), SceneStringResolver.resolve(""), aiLoginSignPath);
        requestBuilder().Url(url)
                .Json(null)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }

    public void bindAli(String aliUserId, String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // If a put fails the error is only printed and the request still goes out with the fields
        // added so far.
        JSONObject params = new JSONObject();
        try {
            // AliLoginService passes the Alipay open id as aliUserId here and the Alipay user id
            // as userId, so the argument order matters.
            params.put(SceneStringResolver.resolve(""), aliUserId);
            params.put(SceneStringResolver.resolve(""), userId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), SceneStringResolver.resolve(""), bindAliPath);
        requestBuilder().Url(url)
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build()
                .request();
    }
}
