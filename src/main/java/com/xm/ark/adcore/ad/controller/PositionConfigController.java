/*
 * Singleton network controller that asks the server for one ad position's configuration, sending
 * the position id and optional product id as JSON. A parsed config is stored through
 * PositionConfigLookup under the position id before the listener is told of success. An unparsable
 * response or a network error reaches the listener as a failure with a code.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.PositionConfigListener;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PositionConfigLookup;

/**
 * 向服务器请求广告位配置, 成功的配置存入本地
 */
public class PositionConfigController extends BaseNetController {

    private static volatile PositionConfigController sInstance;

    private PositionConfigController(Context context) {
        super(context);
    }

    public static PositionConfigController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PositionConfigController.class) {
                if (sInstance == null) {
                    sInstance = new PositionConfigController(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void requestPositionConfig(String productId, String adPosId, PositionConfigListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put(SceneStringResolver.resolve(""), adPosId);
            if (productId != null) {
                // A null product id is left out of the body rather than sent as null.
                json.put(SceneStringResolver.resolve(""), productId);
            }
        } catch (JSONException e) {
            // The request is still sent with the fields added so far.
            e.printStackTrace();
        }
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(SceneStringResolver.resolve("")))
                .Json(json)
                .Success(response -> {
                    PositionConfigBean bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
                    // A null parse result is reported as code -1 and nothing is stored.
                    if (bean == null) {
                        if (listener != null) {
                            listener.onFail(-1, SceneStringResolver.resolve(""));
                        }
                        return;
                    }
                    // Stored before the listener runs, so the listener can already look the config
                    // up.
                    PositionConfigLookup.putConfig(adPosId, bean);
                    if (listener != null) {
                        listener.onSuccess(bean);
                    }
                })
                .Fail(error -> {
                    LogUtils.loge(getTag(), SceneStringResolver.resolve("") + adPosId + " " + (error != null ? error.getMessage() : ""));
                    // With no listener, failures are only logged.
                    if (listener != null) {
                        listener.onFail(codeOf(error), error != null ? error.getMessage() : null);
                    }
                })
                .build()
                .request();
    }

    private static int codeOf(VolleyError error) {
        // The HTTP status when the server answered; -1 when there is no response or no error
        // object.
        if (error != null && error.networkResponse != null) {
            return error.networkResponse.statusCode;
        }
        return -1;
    }
}
