/*
 * Module service contract for starting Alipay login authorization from an Activity. EmptyService
 * implements it without performing any login: it logs a warning and reports failure to the
 * callback with its fixed message.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 支付宝登录服务
 */
public interface IAliLoginService extends IModuleService {

    void callAliLoginAuthorize(Activity activity, IAliCallback callback);

    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {

        private static final String ERROR_MSG = SceneStringResolver.resolve("");

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {
            LogUtils.logw(null, ERROR_MSG);
            // A null callback is allowed; the warning is still logged but no failure is reported.
            if (callback != null) {
                callback.onLoginFailure(ERROR_MSG);
            }
        }
    }
}
