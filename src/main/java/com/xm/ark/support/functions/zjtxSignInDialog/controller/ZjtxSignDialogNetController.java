/*
 * Builds the sign-in dialog's two server requests on top of BaseNetController. One is a POST with
 * an empty JSON body. The other is a GET whose URL ends with the caller's sign count. Both pass
 * the caller's success and error listeners straight to the request builder, so results reach the
 * caller through those listeners. Exceptions thrown while building or sending a request are caught
 * and logged, not passed to the error listener.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class ZjtxSignDialogNetController extends BaseNetController{

    private static final String logTag = SceneStringResolver.decrypt("");

    /**
     * Protected, so only this package and subclasses can create it. ZjtxSignInDialogController
     * creates one with the application context.
     */
    protected ZjtxSignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decrypt("");
    }

    /**
     * The POST body is an empty JSON object, so the request carries no fields of its own.
     */
    void postDouble(Response.Listener<JSONObject> success, Response.ErrorListener error){
        String url = getUrl(SceneStringResolver.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        }catch (Exception e){
            LogUtils.loge(logTag,e);
        }
    }


    void queryShowAd(int signCount,Response.Listener<JSONObject> success,Response.ErrorListener error){
        // The second part is a resolved string with signCount concatenated onto it. For example,
        // signCount 3 puts the digit 3 at its end, and signCount 12 puts 12 there.
        String url = getUrl(SceneStringResolver.decrypt(""),SceneStringResolver.decrypt("")+signCount);
        try {
            // Even this GET is given an empty JSON object, matching the builder chain used by
            // postDouble.
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        }catch (Exception e){
            LogUtils.loge(logTag,e);
        }
    }
}
