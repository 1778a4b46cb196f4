/*
 * Drives the lucky-wheel feature from the UI side. A single shared instance forwards each action
 * to WheelNetController and turns its Volley callbacks into one of two things: WheelEvent posts on
 * the default EventBus, or calls on an ICommonRequestListener through NetRequestNotify. The
 * event-style methods post one event before the request, then another on success (often carrying a
 * fastjson-parsed bean) or on failure. The instance counts successful draws, and
 * markLastAutoPopIntervalTime snapshots that count into lastAutoPopIntervalTime. getIns must be
 * called first, since every method relies on the application context captured there.
 */
package com.xm.ark.support.functions.wheel.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.xm.ark.support.functions.wheel.data.WheelGetRedPacketReward;
import com.xm.ark.support.functions.wheel.data.WheelGetReward;
import com.xm.ark.support.functions.wheel.data.WheelLotteyDarwBean;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WheelController {

    private static String tag = SceneStringResolver.decrypt("");
    /**
     * Volatile so that the double-checked locking in getIns cannot publish a partly constructed
     * instance to another thread.
     */
    private static volatile WheelController instance;
    /**
     * Only the application context is stored, so an Activity passed to getIns is not kept alive by
     * this process-wide instance.
     */
    private Context appContext;

    // 连续转盘次数，每次抽奖成功后加一
    private int continueCount;

    // 上一次自动弹出间隔时间
    private volatile int lastAutoPopIntervalTime;
    /**
     * Created once in the constructor and used by every request method below.
     */
    private WheelNetController netController;

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their argument. The second null check inside the lock stops two racing threads from
     * both constructing an instance.
     */
    public static WheelController getIns(Context context) {
        if (instance == null) {
            synchronized (WheelController.class) {
                if (instance == null) {
                    instance = new WheelController(context);
                }
            }
        }
        return instance;
    }

    private WheelController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WheelNetController(context.getApplicationContext());
    }

    public int getContinueCount() {
        return continueCount;
    }

    /**
     * Holds continueCount as it was at the last markLastAutoPopIntervalTime call, and 0 until that
     * is first called.
     */
    public int getLastAutoPopIntervalTime() {
        return lastAutoPopIntervalTime;
    }

    /**
     * 获取转盘弹出间隔，没有配置时返回0
     */
    public int getShowAdInterval() {
        ConfigBean configBean = ConfigManager.getInstance(appContext).getConfig();
        return configBean == null ? 0 : configBean.getTurnTablePopInterval();
    }


    /**
     * 更新上一次自动弹出间隔时间
     */
    public void markLastAutoPopIntervalTime() {
        // Snapshots the current draw count: after three successful draws this stores 3, and later
        // draws raise continueCount without changing this value until the next call.
        this.lastAutoPopIntervalTime = continueCount;
    }

    public void requestCountdownTimeConfig(ICommonRequestListener<JSONObject> requestListener) {
        // A null response is reported as an error with a null message, while a Volley failure
        // passes its message through.
        netController.requestCountdownTimeConfig(jsonObject -> {
                    if (jsonObject == null) {
                        NetRequestNotify.error(requestListener, null);
                    } else {
                        NetRequestNotify.success(requestListener, jsonObject);
                    }
                }, volleyError -> NetRequestNotify.error(requestListener, volleyError.getMessage())
        );
    }

    /**
     * 请求抽奖
     */
    public void requestLotteryDarw() {
        // Posted before the request is sent, so subscribers receive it even when the call later
        // fails.
        EventBus.getDefault().post(new WheelEvent(4));
        netController.requestLotteryDraw(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Incremented only on a successful response and before parsing, so the count rises
                // whatever the body maps to.
                continueCount++;
                // Goes through the string form because fastjson parses text rather than org.json
                // objects.
                WheelLotteyDarwBean wheelLotteyDarwBean = JSON.parseObject(jsonObject.toString(), WheelLotteyDarwBean.class);
                EventBus.getDefault().post(new WheelEvent(6, wheelLotteyDarwBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The failure event is posted before NetErrorHandler handles the error.
                EventBus.getDefault().post(new WheelEvent(5));
                NetErrorHandler.handleNetError(appContext, volleyError);
            }
        });
    }

    /**
     * 请求转盘点击广告的奖励，获得金币时弹出提示
     */
    public void requestWheelClickAdReward() {
        netController.requestWheelClickAdReward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // Nothing is shown when the reward object is missing or its coin value is zero or
                // negative; optInt yields 0 for a missing key, which falls into the skipped case.
                JSONObject reward = jsonObject.optJSONObject(SceneStringResolver.decrypt(""));
                if (reward != null) {
                    int coin = reward.optInt(SceneStringResolver.decrypt(""));
                    if (coin > 0) {
                        // Routed through ThreadUtils.runInUIThread so the toast is shown on the UI
                        // thread whatever thread delivers the callback; it formats the coin count
                        // with the reward unit, and duration 1 is Android's Toast.LENGTH_LONG.
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.makeText(appContext,
                                        String.format(SceneStringResolver.decrypt(""),
                                                coin, CommonStrings.getRewardUnit()), 1).show();
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures are only logged: no event is posted and the user sees nothing.
                LogUtils.loge(tag, SceneStringResolver.decrypt("") + volleyError.getMessage());
            }
        });
    }


    /**
     * 请求金币翻倍
     */
    public void requestWheelCoinDouble(long taskId, int coin, int ts) {
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestWheelCoinDouble(taskId, coin, ts, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The success event carries no payload, and the response body is not read.
                EventBus.getDefault().post(new WheelEvent(12));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Here the error handler runs before the failure event is posted, the reverse of
                // the order in requestLotteryDarw.
                NetErrorHandler.handleNetError(appContext, volleyError);
                EventBus.getDefault().post(new WheelEvent(11));
            }
        });
    }


    /**
     * 请求获取转盘数据
     */
    public void requestWheelData() {
        EventBus.getDefault().post(new WheelEvent(1));
        netController.fetchWheelData(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The parsed wheel data travels inside the success event.
                WheelDataBean wheelDataBean = JSON.parseObject(jsonObject.toString(), WheelDataBean.class);
                EventBus.getDefault().post(new WheelEvent(3, wheelDataBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // There is no NetErrorHandler call here, so a failure reaches only event
                // subscribers.
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }


    /**
     * 请求领取转盘奖励，结果通过回调返回
     */
    public void requestWheelGetReward(int taskId, ICommonRequestListener<WheelGetReward> requestListener) {
        // Listener-style counterpart of requestWheelGetReward(int), and it posts no events. Both
        // failure paths report a null message, dropping the Volley error text, unlike
        // requestWheelRedPacketReward.
        netController.requestWheelGetReward(taskId, jsonObject -> {
            WheelGetReward wheelGetReward = JSON.parseObject(jsonObject.toString(), WheelGetReward.class);
            // A null parse result is reported as an error rather than passed on as success.
            if (wheelGetReward == null) {
                NetRequestNotify.error(requestListener, null);
            } else {
                NetRequestNotify.success(requestListener, wheelGetReward);
            }
        }, volleyError -> NetRequestNotify.error(requestListener, null));
    }



    /**
     * 请求领取转盘红包奖励
     */
    public void requestWheelRedPacketReward(ICommonRequestListener<WheelGetRedPacketReward> requestListener) {
        // Same pattern as the listener-based reward call, except that a Volley failure forwards
        // its message.
        netController.requestRedPacketReward(jsonObject -> {
            WheelGetRedPacketReward wheelGetReward = JSON.parseObject(jsonObject.toString(), WheelGetRedPacketReward.class);
            if (wheelGetReward == null) {
                NetRequestNotify.error(requestListener, null);
            } else {
                NetRequestNotify.success(requestListener, wheelGetReward);
            }
        }, volleyError -> NetRequestNotify.error(requestListener, volleyError.getMessage()));
    }

    /**
     * 请求领取转盘奖励，结果通过事件发送
     */
    public void requestWheelGetReward(int taskId) {
        // Event-style counterpart of the listener-based overload: one event before sending, one on
        // success with the parsed reward, one on failure.
        EventBus.getDefault().post(new WheelEvent(7));
        netController.requestWheelGetReward(taskId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                WheelGetReward wheelGetReward = JSON.parseObject(jsonObject.toString(), WheelGetReward.class);
                // Subscribers receive whatever fastjson produced from the response.
                EventBus.getDefault().post(new WheelEvent(9, wheelGetReward));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new WheelEvent(8));
            }
        });
    }


}
