/*
 * Answers SDK config queries by asking the ConfigManager singleton for the given context and
 * passing on parts of its ConfigBean. The count getters read the config it holds right away. The
 * two request methods wrap the caller's callback in an ICommonRequestListener and forward only
 * selected fields.
 */
package com.xm.ark.adcore.config;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

@Keep
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {


    @Override
    public int getAdClickTimes(Context context) {
        ConfigBean configBean = ConfigManager.getInstance(context).getConfig();
        if (configBean != null) {
            return configBean.getAdClickCount();
        }
        // -1 marks that no config is held, which a real count of zero could not signal.
        return -1;
    }

    @Override
    public int getAdShowTimes(Context context) {
        ConfigBean configBean = ConfigManager.getInstance(context).getConfig();
        if (configBean != null) {
            return configBean.getAdShowCount();
        }
        return -1;
    }

    @Override
    public String getCity() {
        // Takes the context from AdCoreConfig because this method receives none.
        return ConfigManager.getInstance(AdCoreConfig.getContext()).getCurCity();
    }

    @Override
    public void init(Application app) {
        super.init(app);
    }

    @Override
    public void requestConfig(Context context, IConfigCallback callback) {
        ConfigManager.getInstance(context).requestConfig(new ICommonRequestListener<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                // The callback is called only when both bean and callback are non-null, with
                // lock-screen style first and article second; the log line records the style.
                if (configBean != null && callback != null) {
                    LogUtils.logi(SceneStringResolver.resolve(""), SceneStringResolver.resolve("") + configBean.getLockScreenStyle());
                    callback.onResult(configBean.getLockScreenStyle(), configBean.getLockScreenArticle());
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener) {
        ConfigManager.getInstance(context).requestConfigIfNone(new ICommonRequestListener<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
                // The whole config is reduced to its error-collection flag. A null bean produces
                // no call, while a failure passes its message on when a listener exists.
                if (configBean != null && listener != null) {
                    listener.onSuccess(configBean.isErrorCollection());
                }
            }

            @Override
            public void onFail(String s) {
                if (listener != null) {
                    listener.onFail(s);
                }
            }
        });
    }
}
