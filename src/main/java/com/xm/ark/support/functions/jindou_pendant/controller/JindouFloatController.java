/*
 * Fetches the float widget's settings and claims its reward from the backend. Each call sends a
 * GET request built with NetRequest on the SDK context, parses the JSON reply into a
 * JindouFloatConfig with fastjson and passes it to the caller's listener. One shared instance
 * serves the whole process. getConfig caches the reply's coin value so views can read it later
 * through getCoin without a new request. requestReward also posts a JindouReminChangeEvent with
 * the remaining count, which is how subscribed views learn that the count changed.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.common.events.JindouReminChangeEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JindouFloatController {

    private volatile static JindouFloatController instance;

    private JindouFloatController() {
    }

    /**
     * Double-checked locking: because the field is volatile, a thread that passes the outer null
     * check sees a fully built instance, and the inner check stops two threads from each creating
     * one.
     */
    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    /**
     * Volatile because the network callback writes it and view click handlers read it. It stays 0
     * until the first getConfig succeeds.
     */
    private volatile int coin;

    public int getCoin() {
        return coin;
    }

    /**
     * 获取配置信息
     */
    public void getConfig(final ICommonRequestListener<JindouFloatConfig> listener) {

        // The URL is the base host followed by two path segments resolved at runtime.
        // requestReward builds its URL the same way.
        String url = NetSeverUtils.getBaseHost()
                + SceneStringResolver.decode("") + SceneStringResolver.decode("");

        NetRequest.requestBuilder(AdCoreConfig.getContext())
                .Url(url)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JindouFloatConfig result = JSON.parseObject(response.toString(), JindouFloatConfig.class);
                        // Only getConfig refreshes the cached coin. requestReward's reply never
                        // changes it.
                        coin = result.getCoin();
                        NetRequestNotify.success(listener, result);
                    }
                })
                .Fail(volleyError -> NetRequestNotify.error(listener, volleyError.getMessage()))
                .build().request();
    }

    /**
     * 请求奖励
     */
    public void requestReward(final ICommonRequestListener<JindouFloatConfig> listener) {
        String url = NetSeverUtils.getBaseHost()
                + SceneStringResolver.decode("") + SceneStringResolver.decode("");
        NetRequest.requestBuilder(AdCoreConfig.getContext())
                .Url(url)
                .Method(Request.Method.GET)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JindouFloatConfig result = JSON.parseObject(response.toString(), JindouFloatConfig.class);
                        // The listener is notified first and the event is posted afterwards. Views
                        // subscribed with ThreadMode.MAIN receive the event on the main thread.
                        NetRequestNotify.success(listener, result);
                        /**
                         * 通知金豆剩余次数变化
                         */
                        EventBus.getDefault().post(new JindouReminChangeEvent(result.getRemain()));

                    }
                })
                .Fail(volleyError -> NetRequestNotify.error(listener, volleyError.getMessage()))
                .build().request();
    }
}
