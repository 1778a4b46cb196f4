/*
 * Wraps the idiom quiz server calls in a process-wide singleton built on BaseNetController. It
 * loads the home data, submits an answer, lists extra rewards and claims one. Every call goes
 * through the private generic request helper, which sends the JSON body with the given HTTP method
 * to getUrl(path) and uses fastjson to parse the reply into the caller's bean type. The first
 * three calls report to the caller's listener through NetRequestNotify. A claim reports only by
 * posting a GetExtraRewardResultEvent on the default EventBus, so whoever needs its outcome must
 * be a registered subscriber.
 */
package com.xm.ark.support.functions.idiom_answer.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;
import com.xm.ark.support.functions.idiom_answer.data.HomeDataBean;
import com.xm.ark.support.functions.idiom_answer.event.GetExtraRewardResultEvent;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 成语答题: 首页数据, 答题, 额外奖励
 */
public class IdiomAnswerController extends BaseNetController {

    /**
     * Volatile, so the double-checked locking in getIns hands other threads a fully constructed
     * instance.
     */
    private static volatile IdiomAnswerController instance;

    public static IdiomAnswerController getIns(Context context) {
        if (instance == null) {
            synchronized (IdiomAnswerController.class) {
                if (instance == null) {
                    // Keeps the application context rather than the caller's, so the singleton
                    // does not hold an Activity after it closes.
                    instance = new IdiomAnswerController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private IdiomAnswerController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void getHomeData(ICommonRequestListener<HomeDataBean> listener) {
        request(Request.Method.GET, SceneStringResolver.resolve(""), null, HomeDataBean.class, listener);
    }

    public void answer(int subjectId, String word, ICommonRequestListener<AnswerResultData> listener) {
        JSONObject body = new JSONObject();
        // A failure while filling the body is only logged, and the request is still sent with
        // whatever fields were put.
        try {
            body.put(SceneStringResolver.resolve(""), subjectId);
            body.put(SceneStringResolver.resolve(""), word);
        } catch (Exception e) {
            LogUtils.loge(getTag(), e);
        }
        request(Request.Method.POST, SceneStringResolver.resolve(""), body, AnswerResultData.class, listener);
    }

    public void getExtraRewardList(ICommonRequestListener<ExtraRewardData> listener) {
        request(Request.Method.GET, SceneStringResolver.resolve(""), null, ExtraRewardData.class, listener);
    }

    /**
     * 领取一档额外奖励, 结果通过事件发送
     */
    public void getExtraReward(int rewardId) {
        JSONObject body = new JSONObject();
        // The same rule as in answer applies: a put failure is logged and the claim is still
        // posted.
        try {
            body.put(SceneStringResolver.resolve(""), rewardId);
        } catch (Exception e) {
            LogUtils.loge(getTag(), e);
        }
        // On success it posts what 1 with the returned data, and on failure what 2 with no data;
        // the failure message goes no further.
        request(Request.Method.POST, SceneStringResolver.resolve(""), body, ExtraRewardData.class,
                new ICommonRequestListener<ExtraRewardData>() {
                    @Override
                    public void onSuccess(ExtraRewardData data) {
                        EventBus.getDefault().post(new GetExtraRewardResultEvent(1, data));
                    }

                    @Override
                    public void onFail(String msg) {
                        EventBus.getDefault().post(new GetExtraRewardResultEvent(2));
                    }
                });
    }

    /**
     * Shared by every call. fastjson parses response.toString() into clazz and NetRequestNotify
     * delivers the bean, or the error message on failure. body is null for the GET calls.
     */
    private <T> void request(int method, String path, JSONObject body, Class<T> clazz, ICommonRequestListener<T> listener) {
        requestBuilder().Url(getUrl(path))
                .Json(body)
                .Method(method)
                .Success(response -> NetRequestNotify.success(listener, JSON.parseObject(response.toString(), clazz)))
                .Fail(error -> NetRequestNotify.error(listener, error.getMessage()))
                .build().request();
    }
}
