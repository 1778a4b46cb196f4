/*
 * Declares the push-notification module contract that ModuleService registers, plus a nested
 * fallback implementation. EmptyService answers each call with a log line or an empty value, so
 * callers have to tolerate a null registration ID, a null detail activity and version code -1.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * JPush module 相关能力接口
 */
public interface IJPushService extends IModuleService {

    void initJPush(Context mContext, boolean isDebug);

    void bindingRegistrationID(String mRegistrationID);

    String getRegistrationID(Context context);

    void miPushSucceed(Context mContext);

    Class<? extends Activity> getDetailActivity();

    int getSDKVersionCode();

    String getSDKVersionName();

    /**
     * Fallback that logs TAG and ERROR_MSG at info level, both resolved once when the class loads,
     * and returns null for object results.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IJPushService {

        private static final String TAG = SceneStringResolver.resolve("");
        private static final String ERROR_MSG = SceneStringResolver.resolve("");

        @Override
        public void initJPush(Context mContext, boolean isDebug) {
            LogUtils.logi(TAG, ERROR_MSG);
        }

        @Override
        public void bindingRegistrationID(String mRegistrationID) {
            LogUtils.logi(TAG, ERROR_MSG);
        }

        @Override
        public void miPushSucceed(Context mContext) {
            LogUtils.logi(TAG, ERROR_MSG);
        }

        @Override
        public String getRegistrationID(Context context) {
            LogUtils.logi(TAG, ERROR_MSG);
            return null;
        }

        @Override
        public Class<? extends Activity> getDetailActivity() {
            LogUtils.logi(TAG, ERROR_MSG);
            return null;
        }

        /**
         * The version queries return -1 and null without logging, so they can be polled without
         * filling the log; -1 is the only code this class reports.
         */
        @Override
        public int getSDKVersionCode() {
            return -1;
        }

        @Override
        public String getSDKVersionName() {
            return null;
        }
    }
}
