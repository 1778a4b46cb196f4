/*
 * Sends the withdrawal-related POST requests for a user. Each method builds a JSON body whose keys
 * come from SceneStringResolver. The body holds the user id and, for applications, a withdrawal id
 * and optionally a channel. The method then gives the URL, body and the caller's Volley callbacks
 * to the builder inherited from BaseNetController and fires the request. Results reach the caller
 * only through those callbacks. If building the body or the request throws, the error is printed
 * and neither callback is ever called.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 提现网络请求的控制器
 */
public class WithdrawNetController extends BaseNetController {

    /**
     * Log tag used only on the failure path of withDraw.
     */
    private static final String logTag = SceneStringResolver.resolve("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    /**
     * 获取兑换页面数据
     */
    public void pointsWithdrawPage(String userId, Response.Listener<JSONObject> successCallback, Response.ErrorListener failCallback) {
        // The URL is the commerce host plus two resolved path segments. pointsAllWithdrawPage and
        // both withdrawApplyWithdrawId overloads form their URLs the same way.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        try {
            JSONObject body = new JSONObject();
            body.put(SceneStringResolver.resolve(""), userId);
            // Any exception from putting into the body or building the request lands in the catch
            // below. In that case nothing is sent and the caller gets no callback, so a UI waiting
            // on one stays waiting.
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(successCallback)
                    .Fail(failCallback)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取提现金额数据
     */
    public void pointsAllWithdrawPage(String userId, Response.Listener<JSONObject> successCallback, Response.ErrorListener failCallback) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        try {
            JSONObject body = new JSONObject();
            body.put(SceneStringResolver.resolve(""), userId);
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(successCallback)
                    .Fail(failCallback)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 提现
     */
    public void withDraw(String userId,
                                Response.Listener<JSONObject> successCallback,
                                Response.ErrorListener failCallback) {
        // Unlike the other methods, this URL comes from the inherited getUrl, not from
        // NetSeverUtils with the commerce host.
        String url = getUrl(SceneStringResolver.resolve(""));
        try {
            JSONObject body = new JSONObject();
            body.put(SceneStringResolver.resolve(""), userId);
            // Only this request sets SuccessCode(1); every other method here leaves the builder's
            // success code at its default.
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(successCallback)
                    .Fail(failCallback)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build().request();
        } catch (Exception e) {
            // Besides printing the stack trace, this failure is logged under the class tag, which
            // the other methods do not do.
            LogUtils.loge(logTag, e);
            e.printStackTrace();
        }
    }
    /**
     * 提交提现申请
     */
    public void withdrawApplyWithdrawId(String userId, String id, Response.Listener<JSONObject> successCallback,
                          Response.ErrorListener failCallback) {
        // Same endpoint form as the overload below, but this body has no channel field.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        try {
            JSONObject body = new JSONObject();
            body.put(SceneStringResolver.resolve(""), userId);
            body.put(SceneStringResolver.resolve(""), id);
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(successCallback)
                    .Fail(failCallback)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交提现申请
     */
    public void withdrawApplyWithdrawId(int withDrawChannel, String userId, String id, Response.Listener<JSONObject> successCallback,
                                        Response.ErrorListener failCallback) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        try {
            JSONObject body = new JSONObject();
            body.put(SceneStringResolver.resolve(""), userId);
            body.put(SceneStringResolver.resolve(""), id);
            // The channel goes into the body as an int, next to the user id and the withdrawal id.
            body.put(SceneStringResolver.resolve(""), withDrawChannel);
            requestBuilder()
                    .Url(url)
                    .Json(body)
                    .Success(successCallback)
                    .Fail(failCallback)
                    .Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies this controller's function name to BaseNetController, which withDraw relies on
     * through the inherited getUrl.
     */
    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }
}
