package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Process-wide singleton that runs the sign-in dialog's two server calls and reports their
 * progress over the default EventBus, not through callbacks to the caller. Each public method
 * posts an event with status 0 before sending, then status 1 with the parsed bean on success, or 2
 * on a Volley error. Subscribers must be registered before the call to receive the status 0 event.
 * It keeps only the application context, so the long-lived instance does not hold on to an
 * Activity.
 */
public class ZjtxSignInDialogController {

    /**
     * Volatile so that the double-checked locking in getIns never exposes a half-constructed
     * instance to another thread.
     */
    private static volatile ZjtxSignInDialogController instance;
    private Context appContext;

    private final ZjtxSignDialogNetController netController;
    private ZjtxSignInDialogController(Context context){
        this.appContext = context.getApplicationContext();
        this.netController = new ZjtxSignDialogNetController(appContext);
    }

    /**
     * Only the context from the first call builds the instance. Contexts passed on later calls are
     * ignored.
     */
    public static ZjtxSignInDialogController getIns(Context context){
        if (instance == null){
            synchronized (ZjtxSignInDialogController.class){
                if (instance == null){
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }

        return instance;
    }

    /**
     * 查询是否需要显示是否展示关闭弹框广告
     */
    public void hasShowCloseAd(int signCount) {
        // Status 0 is posted before the request starts, so listeners can show a loading state.
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.queryShowAd(signCount,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The raw JSON response is converted to its text form and parsed by fastjson into
                // the show-ad bean, which is then sent with status 1.
                ZjtxSignInShowAdBean showAdBean = JSON.parseObject(response.toString(), ZjtxSignInShowAdBean.class);
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,showAdBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2));
            }
        });
    }

    /**
     * 翻倍领取
     */
    public void postDouble(){
        // Follows the same 0, then 1 or 2 event sequence as hasShowCloseAd, using the data event
        // type. On success the event carries the parsed double-reward bean.
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.postDouble(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ZjtxSignInDoubleBean dialogBean = JSON.parseObject(response.toString(), ZjtxSignInDoubleBean.class);
                EventBus.getDefault().post(new ZjtxSignInDataEvent(1,dialogBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ZjtxSignInDataEvent(2));
            }
        });
    }
}
