/*
 * Singleton network controller that fetches the ecpm configuration. It parses the JSON response
 * into EcpmConfig with fastjson before passing it to the listener, and hands failures over as the
 * error message only.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.data.EcpmConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.RequestListener;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 广告配置请求: ecpm 配置
 */
public class AdConfigController extends BaseNetController {

    private static volatile AdConfigController sInstance;

    private AdConfigController(Context context) {
        super(context);
    }

    public static AdConfigController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AdConfigController.class) {
                if (sInstance == null) {
                    sInstance = new AdConfigController(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void requestEcpmConfig(RequestListener<EcpmConfig> listener) {
        // The listener is called without a null check, so callers must pass one; a null error
        // reports a null message.
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(SceneStringResolver.resolve("")))
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), EcpmConfig.class)))
                .Fail(error -> listener.onFail(error != null ? error.getMessage() : null))
                .build()
                .request();
    }
}
