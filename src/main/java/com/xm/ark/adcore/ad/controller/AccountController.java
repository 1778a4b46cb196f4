/*
 * Singleton network controller that sends the request to undo an account logout and passes the raw
 * JSON response or error straight to the caller's listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 账号相关请求: 撤销注销
 */
public class AccountController extends BaseNetController {

    private static volatile AccountController sInstance;

    private AccountController(Context context) {
        super(context);
    }

    public static AccountController getInstance(Context context) {
        // Double-checked lazy creation; only the first caller's context reaches the base
        // controller.
        if (sInstance == null) {
            synchronized (AccountController.class) {
                if (sInstance == null) {
                    sInstance = new AccountController(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void cancelLogout(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // No body or parameters are attached; the result goes unchanged to success or fail.
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(SceneStringResolver.resolve("")))
                .Success(success)
                .Fail(fail)
                .build()
                .request();
    }
}
