/*
 * Contract for ad click and show counters, the current city, and remote config requests.
 * EmptyService returns -1 for both counters and null for the city. Its requestConfig only logs,
 * while requestConfigIfNone logs and then fails the listener at once with the same message, on the
 * caller's thread.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.config.IConfigCallback;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * SDK 配置服务
 */
public interface ISdkConfigService extends IModuleService {

    int getAdClickTimes(Context context);

    int getAdShowTimes(Context context);

    String getCity();

    void requestConfig(Context context, IConfigCallback callback);

    void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener);

    @Keep
    final class EmptyService extends BaseModuleService implements ISdkConfigService {

        private static final String ERROR_MSG = SceneStringResolver.resolve("");

        /**
         * -1 cannot be a real count, so callers can tell this apart from zero clicks;
         * getAdShowTimes follows the same rule.
         */
        @Override
        public int getAdClickTimes(Context context) {
            return -1;
        }

        @Override
        public int getAdShowTimes(Context context) {
            return -1;
        }

        @Override
        public String getCity() {
            return null;
        }

        /**
         * Unlike requestConfigIfNone, this never invokes its callback.
         */
        @Override
        public void requestConfig(Context context, IConfigCallback callback) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void requestConfigIfNone(Context context, ICommonRequestListener<Boolean> listener) {
            LogUtils.logw(null, ERROR_MSG);
            if (listener != null) {
                // Called directly on the caller's thread, not posted through NetRequestNotify to
                // the UI thread.
                listener.onFail(ERROR_MSG);
            }
        }
    }
}
