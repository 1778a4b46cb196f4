/*
 * Fetches the sign-in info through SignNetController, parses the JSON response into a SignInfoBean
 * with fastjson, and hands it to a listener on the UI thread. Errors reach the same listener
 * through onFail, also on the UI thread. getsIns lazily creates one shared instance with
 * double-checked locking, and the instance keeps only the application context.
 */
package com.xm.ark.support.functions.sign_fuli.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.functions.sign_fuli.data.SignInfoBean;

import org.json.JSONObject;

public class SignController {
    /**
     * volatile so the unlocked first check in getsIns never sees a partly built instance.
     */
    private static volatile SignController instance;

    private final SignNetController netController;
    private Context context;

    public SignController(Context context) {
        this.context = context.getApplicationContext();
        this.netController = new SignNetController(this.context);
    }

    /**
     * The context only matters on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static SignController getsIns(Context context) {
        if (instance == null) {
            synchronized (SignController.class) {
                if (instance == null) {
                    instance = new SignController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取签到信息
     * */
    public void getSignInfo(final ICommonRequestListener<SignInfoBean> listener) {

        netController.requestSignInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                // Parsing runs on the callback thread before the switch to the UI thread, and it
                // runs even when no listener was given.
                final SignInfoBean bean = JSON.parseObject(jsonObject.toString(), SignInfoBean.class);
                if (listener != null) {
                    // 回调UI 线程
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(bean);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                if (listener != null) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener gets only the error's message, which can be null.
                            listener.onFail(volleyError.getMessage());
                        }
                    });
                }
            }
        });

    }


}
