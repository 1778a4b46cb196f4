/*
 * Builds and sends each wheel HTTP request through the request builder inherited from
 * BaseNetController. Every method resolves an endpoint path with getUrl and attaches a JSON body,
 * which is empty except in the coin-double call. It then wires in the caller's success and fail
 * listeners, picks a method code and fires the request. Results reach callers only through those
 * listeners.
 */
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class WheelNetController extends BaseNetController {

    /**
     * Resolves to the runtime class's simple name and is used as the log tag for caught
     * exceptions.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Protected, so WheelController creates it from the same package and passes an application
     * context.
     */
    protected WheelNetController(Context appContext) {
        super(appContext);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decrypt("");
    }



    void requestRedPacketReward(Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decrypt(""));
        // An exception while building or sending is logged and not rethrown, and this catch calls
        // neither listener, so the caller gets no callback in that case; the same holds for every
        // method here.
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    void fetchWheelData(Response.Listener<JSONObject> success,
                        Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // Uses method code 0 where most neighbouring calls use 1; in Volley's Request.Method
            // these values are GET and POST.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(0).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }



    /**
     * The response goes back unchanged, and WheelController treats a null body as an error.
     */
    void requestCountdownTimeConfig(Response.Listener<JSONObject> success,
                                    Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }


    /**
     * 获取转盘奖励，使用get请求
     */
    void requestWheelGetReward(int taskId, Response.Listener<JSONObject> success,
                               Response.ErrorListener fail) {
        // The task id is appended directly to the resolved path, so task 42 ends the path with
        // "42"; an empty JSON body is still attached.
        String url = getUrl(SceneStringResolver.decrypt("") + taskId);
        try {
            JSONObject json = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(json)
                    .Success(success)
                    .Fail(fail)
                    .Method(0)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }

    }


    /**
     * Sends an empty body; each successful response raises WheelController's draw count.
     */
    void requestLotteryDraw(Response.Listener<JSONObject> success,
                            Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 幸运转盘金币加倍
     */
    void requestWheelCoinDouble(long taskId, int coin, int ts, Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // The body carries coin, taskId and ts under resolved keys. put can throw a checked
            // JSONException, which falls into the catch below and skips the request.
            jsonObject.put(SceneStringResolver.decrypt(""), coin);
            jsonObject.put(SceneStringResolver.decrypt(""), taskId);
            jsonObject.put(SceneStringResolver.decrypt(""), ts);
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * WheelController reads a nested coin value from this response to decide whether to show a
     * toast.
     */
    void requestWheelClickAdReward(Response.Listener<JSONObject> success,
                                   Response.ErrorListener fail) {
        String url = getUrl(SceneStringResolver.decrypt(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(fail)
                    .Method(1).build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
}
