/*
 * Runs the winning dialog's third-party doubling flow through a single process-wide instance that
 * holds one WinningDialogNetController. thirdPartyDouble posts a ThirdPartyDataEvent on the
 * default EventBus before it sends the POST request, so subscribers can follow the request state.
 * Subscribers get an event with 0 first, then one with 1 when the request succeeds or one with 2
 * on a Volley error.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {

    private final       WinningDialogNetController netController;
    /**
     * Volatile so that the double-checked locking in getIns hands other threads a fully built
     * instance.
     */
    private static volatile WinningDialogController instance;
    private             Context                    appContext;

    private WinningDialogController(Context context) {
        // Keeps the application context, so the singleton never holds on to an Activity that a
        // caller passed in.
        this.appContext = context.getApplicationContext();

        netController = new WinningDialogNetController(appContext);
    }

    /**
     * Only the context from the first call is used; every later call returns the same instance and
     * ignores its argument.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 第三方相关:双
     */
    public void thirdPartyDouble(String uniqueTag) {
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        netController.requestDouble(uniqueTag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            }
        });
    }
}
