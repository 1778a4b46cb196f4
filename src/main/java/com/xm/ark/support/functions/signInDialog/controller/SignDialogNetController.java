/*
 * Wraps the three sign-in network calls on top of BaseNetController. Each call builds a URL with
 * getUrl, sends an empty JSON body through requestBuilder, and passes the caller's Volley
 * listeners straight through. SignInDialogController in the same package is the only shown user,
 * and it turns the listener callbacks into events.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {

    private static final String TAG = SceneStringResolver.resolve("");

    /**
     * Protected, so it is created from within the package; SignInDialogController passes it an
     * application context.
     */
    protected SignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    void requestDoubleSignIn(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Both POST calls send an empty JSON object; the endpoint alone says what is being asked
        // for.
        String url = getUrl(SceneStringResolver.resolve(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            // An exception while building or sending is only logged, so neither listener runs and
            // the caller receives no callback.
            LogUtils.loge(TAG, e);
        }
    }

    /**
     * 请求中会返回是否弹出信息流广告的标识
     */
    void requestCloseAdInfo(int useSignInDay, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The sign-in day count is appended to the second path string, so this GET carries it in
        // the URL.
        String url = getUrl(SceneStringResolver.resolve(""),
                SceneStringResolver.resolve("")
                        + useSignInDay
        );
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }

    void requestJddSignInAward(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.resolve(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }
}
