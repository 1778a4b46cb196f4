/*
 * Starts a withdrawal for the current user and reports its progress through EventBus. One lazily
 * created instance holds the application context and a WithdrawNetController. withdraw() posts a
 * start event and hands the user id to the network controller. On the Volley callback it posts
 * either a completion event carrying the parsed WithdrawBean or, after shared network error
 * handling, a failure event.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithdrawController {
    /**
     * Volatile so that the double-checked lazy creation in getIns hands other threads a fully
     * constructed instance.
     */
    private static volatile WithdrawController instance;
    private                 Context            appContext;

    private WithdrawNetController netController;

    private WithdrawController(Context context) {
        // Keeps the application context rather than the caller's context, so the singleton does
        // not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance
     * whatever context they pass.
     */
    public static WithdrawController getIns(Context context) {
        if (null == instance) {
            synchronized (WithdrawNetController.class) {
                if (null == instance) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 提现
     */
    public void withdraw() {
        // The request carries only the user id from AdCoreConfig; despite the variable name, no
        // JSON is built here.
        String requestJson = AdCoreConfig.getUserId();
        // 请求开始-发布事件
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(requestJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                // 请求完成-发布事件
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                // The toast shows only when the server message is non-empty, and it comes after
                // the completion event has been posted.
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    ToastUtils.makeText(appContext, withdrawBean.getMsg(), 0).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetErrorHandler.handleNetError(appContext, volleyError);
                // 请求失败-发布事件
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });
    }

}
