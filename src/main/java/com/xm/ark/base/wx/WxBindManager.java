/*
 * Sends a WeChat user's profile to the server to bind it to the current account, and remembers in
 * memory once a bind has succeeded. Every outcome reaches the callback as a WxBindResult. Null
 * input and an account already bound give code -1 without any network call. A server reply is
 * parsed into the result and marked success on code 0, and a network error is mapped to the HTTP
 * status or -1. The bound flag is not stored anywhere, so a new instance starts unbound.
 */
package com.xm.ark.base.wx;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class WxBindManager {


    /**
     * Set only after a reply with code 0; the shown code never resets it.
     */
    private boolean mIsWxBind;


    private final WxBindNetController mNetController;
    private static WxBindManager sInstance;

    public WxBindManager(Context context) {

        mNetController = new WxBindNetController(context);

        mIsWxBind = false;

    }
    /**
     * Lazily creates the shared instance with the application context from BaseApplicationProxy.
     */
    public static WxBindManager getInstance() {
        if (sInstance == null) {
            sInstance = new WxBindManager(BaseApplicationProxy.getContext());
        }

        return sInstance;
    }

    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> callback) {

        if (userInfo == null) {
            if (callback != null) {
                WxBindResult result = new WxBindResult();
                result.setCode(-1);
                result.setMsg(SceneStringResolver.resolve(""));
                result.setSuccess(false);
                callback.onResponse(result);
            }

            return;
        }

        // Once bound, later calls fail fast with code -1 and do not contact the server.
        if (mIsWxBind) {
            WxBindResult result = new WxBindResult();
            result.setCode(-1);
            result.setMsg(SceneStringResolver.resolve(""));
            result.setSuccess(false);
            if (callback != null) {
                callback.onResponse(result);
            }
        } else {

            mNetController.bindWx(userInfo.getIconUrl(), userInfo.getNickName(), userInfo.getOpenId(), userInfo.getUnionId(), (Response.Listener<JSONObject>) response -> {

                LogUtils.logi(null, SceneStringResolver.resolve("") + response);

                // fastjson maps the reply fields onto WxBindResult. success is forced true only
                // when code is 0; for any other code it stays as parsed. A null parse result is
                // passed to the callback unchanged.
                WxBindResult result = JSON.parseObject(response.toString(), WxBindResult.class);
                if (result != null && result.getCode() == 0) {
                    result.setSuccess(true);
                    mIsWxBind = true;
                }

                if (callback != null) {
                    callback.onResponse(result);
                }
            }, (Response.ErrorListener) error -> {

                if (callback != null) {
                    WxBindResult result = new WxBindResult();
                    result.setSuccess(false);

                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        result.setCode(response.statusCode);
                    }

                    // When there is no network response, or the status read is 0, the code becomes
                    // -1, so the callback never sees 0 on this error path.
                    if (result.getCode() == 0) {
                        result.setCode(-1);
                    }

                    result.setMsg(error.getMessage());
                    callback.onResponse(result);
                }
                // Logged after the callback and also when the callback is null.
                LogUtils.loge(null, SceneStringResolver.resolve("") + error.getMessage());

            });
        }

    }

    public boolean isWxBind() {
        return mIsWxBind;
    }
}
