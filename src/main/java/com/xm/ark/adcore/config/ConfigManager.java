/*
 * Process-wide holder of the SDK config fetched over the network. One lazily built instance keeps
 * the last ConfigBean that parsed to non-null. requestConfig fetches with a GET and replaces it,
 * while requestConfigIfNone returns the cached config without a request when one is present.
 */
package com.xm.ark.adcore.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * SDK 全局配置
 */
public class ConfigManager extends BaseNetController {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ConfigManager sInstance;

    private ConfigBean mConfig;

    private ConfigManager(Context context) {
        super(context);
    }

    /**
     * Only the context from the first call is used; later contexts are ignored.
     */
    public static ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ConfigManager(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public ConfigBean getConfig() {
        return mConfig;
    }

    /**
     * Null until a config has been loaded.
     */
    public String getCurCity() {
        return mConfig != null ? mConfig.getCurCity() : null;
    }

    public void requestConfig(ICommonRequestListener<ConfigBean> listener) {
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(SceneStringResolver.resolve("")))
                .Method(Request.Method.GET)
                .Success(response -> {
                    ConfigBean config = JSON.parseObject(response.toString(), ConfigBean.class);
                    // A null parse keeps the earlier config, but the listener still receives null.
                    if (config != null) {
                        mConfig = config;
                    }
                    if (listener != null) {
                        listener.onSuccess(config);
                    }
                })
                .Fail(error -> {
                    LogUtils.loge(getTag(), error.getMessage());
                    if (listener != null) {
                        listener.onFail(error.getMessage());
                    }
                })
                .build().request();
    }

    public void requestConfigIfNone(ICommonRequestListener<ConfigBean> listener) {
        if (mConfig != null) {
            // The cached path answers synchronously on the caller's thread; otherwise the listener
            // is called from the request's callbacks.
            if (listener != null) {
                listener.onSuccess(mConfig);
            }
            return;
        }
        requestConfig(listener);
    }
}
