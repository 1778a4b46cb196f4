/*
 * Turns the sign-in network calls into EventBus events that UI code can subscribe to. One
 * process-wide instance, created lazily with the application context, owns a
 * SignDialogNetController. Each public method posts an optional "started" event, issues the
 * request, parses the JSON reply into a bean with fastjson, and posts a result or failure event
 * with a numeric status.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {

    private Context appContext;
    /**
     * volatile makes the double-checked lock in getIns safe, so other threads never see a partly
     * built instance.
     */
    private static volatile SignInDialogController instance;

    private final SignDialogNetController netController;

    /**
     * 单例获取
     */
    public static SignInDialogController getIns(Context context) {
        // The context is used only on the first call; later calls ignore their argument and return
        // the existing instance.
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        return instance;
    }

    private SignInDialogController(Context context) {
        // Keeps the application context, so a static singleton does not hold on to the Activity
        // that first called getIns.
        this.appContext = context.getApplicationContext();
        netController = new SignDialogNetController(appContext);
    }

    /**
     * 是否弹出信息流广告
     */
    public void hasShowCloseAd(int userSignInDay) {
        // Status 0 is posted before the request, 1 with the parsed bean on success, and 2 on a
        // network error. If the request throws while being built, only the 0 event is posted.
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestCloseAdInfo(userSignInDay, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole response is turned back into a string and mapped onto the bean by
                // field name.
                SignInShowAdBean adBean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(1, adBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInShowAdEvent(2));
            }
        });
    }

    /**
     * 请求双倍领取奖励的数据
     */
    public void postDouble() {
        // Uses the same 0, 1 and 2 statuses as hasShowCloseAd, but carried in SignInDataEvent.
        EventBus.getDefault().post(new SignInDataEvent(0));
        netController.requestDoubleSignIn(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInDoubleBean signInDoubleBean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, signInDoubleBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInDataEvent(2));
            }
        });
    }

    /**
     * No "started" event is posted here; the result is either 2 with the award bean or 3 for no
     * award.
     */
    public void postJddSignInThreeTimesAward() {
        netController.requestJddSignInAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                SignInJddAwardBean item = JSON.parseObject(jsonObject.toString(), SignInJddAwardBean.class);
                // A reply that parses to null or carries zero coins is reported as 3, the same
                // status as a network failure.
                if (item == null || item.getCoinCount() == 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, item));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new SignInJddDataEvent(3));
            }
        });
    }
}
