/*
 * Sends sign-in statistics and reports their progress as WheelEvent posts on the default EventBus.
 * requestQzxStatistics posts an event with 1 before the request. It then posts one with 3 and null
 * data on success, or one with 2 on error, so subscribers can follow the start, success and
 * failure. A single instance is held, built from the application context.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.WheelEvent;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {

    private static volatile QzxSignInDialogController instance;
    private static String tag = SceneStringResolver.decode("");
    private Context appContext;
    private QzxSignInNetController netController;

    private QzxSignInDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    /**
     * Uses double-checked locking. Only the first context is used, and it is reduced to the
     * application context before it is stored.
     */
    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }


    public void requestQzxStatistics(String code, JSONObject data) {
        // Posted before the request is queued, so subscribers receive it ahead of either result
        // event.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postQzxStatistics(code, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3,null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}
