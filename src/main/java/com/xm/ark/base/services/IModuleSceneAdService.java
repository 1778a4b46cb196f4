/*
 * Contract through which other modules read ad SDK settings, device identifiers and host
 * callbacks, and forward tracking events and page launches. Implementations are IModuleService
 * instances that receive the Application through init. EmptyService answers each query it
 * overrides with a neutral value: null for objects, false for flags, 0 or -1 for numbers, and true
 * only for isSceneAdParamEmpty, so callers see the parameters as absent. Its three action methods
 * only log a warning.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

/**
 * 广告 SDK 提供给其他模块的参数与能力
 */
public interface IModuleSceneAdService extends IModuleService {

    /**
     * EmptyService does not override this; it inherits BaseModuleService.getApplication, which
     * returns null until init has been called.
     */
    Application getApplication();

    boolean isUseLocalAndroid();

    /**
     * EmptyService answers true here, the only flag it reports as true, so its parameters read as
     * unset.
     */
    boolean isSceneAdParamEmpty();

    int getAppPversionCode();

    boolean isDebug();

    boolean isTest();

    String getCurChannel();

    JSONObject getRequestHeader();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getMidInfoDeviceId();

    String getCdId();

    String getOaId();

    String getDeviceId();

    boolean isOnlyPreInit();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    boolean hasCsjUroiSdkInit();

    String getShumeiDeviceId();

    boolean isDisableAndroidId();

    String getActivityChannel();

    String getPrdId();

    int getNetMode();

    String getAk();

    String getSk();

    IWxLoginCallback getWxLoginCallback();

    void trackError(JSONObject jsonObject);

    void trackEvent(String event, JSONObject jsonObject);

    void launch(Context context, String page);

    String getStartFrom();

    @Keep
    final class EmptyService extends BaseModuleService implements IModuleSceneAdService {

        /**
         * Resolved once when the class loads and shared by trackError, trackEvent and launch.
         */
        private static final String ERROR_MSG = SceneStringResolver.resolve("");

        @Override
        public boolean isUseLocalAndroid() {
            return false;
        }

        @Override
        public boolean isSceneAdParamEmpty() {
            return true;
        }

        @Override
        public int getAppPversionCode() {
            return 0;
        }

        @Override
        public boolean isDebug() {
            return false;
        }

        @Override
        public boolean isTest() {
            return false;
        }

        @Override
        public String getCurChannel() {
            return null;
        }

        /**
         * May be null, as EmptyService returns; callers merging headers must check before reading
         * from it.
         */
        @Override
        public JSONObject getRequestHeader() {
            return null;
        }

        @Override
        public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
            return null;
        }

        /**
         * EmptyService returns -1 here but 0 from getAppPversionCode and getNetMode, so an absence
         * check must compare each getter against its own value.
         */
        @Override
        public int getSDKVersionCode() {
            return -1;
        }

        @Override
        public String getSDKVersionName() {
            return null;
        }

        @Override
        public String getMidInfoDeviceId() {
            return null;
        }

        @Override
        public String getCdId() {
            return null;
        }

        @Override
        public String getOaId() {
            return null;
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public boolean isOnlyPreInit() {
            return false;
        }

        @Override
        public String getPolicyPageUrl() {
            return null;
        }

        @Override
        public String getAgreementPageUrl() {
            return null;
        }

        @Override
        public boolean hasCsjUroiSdkInit() {
            return false;
        }

        @Override
        public String getShumeiDeviceId() {
            return null;
        }

        @Override
        public boolean isDisableAndroidId() {
            return false;
        }

        @Override
        public String getActivityChannel() {
            return null;
        }

        @Override
        public String getPrdId() {
            return null;
        }

        @Override
        public int getNetMode() {
            return 0;
        }

        @Override
        public String getAk() {
            return null;
        }

        @Override
        public String getSk() {
            return null;
        }

        /**
         * Null when no host WeChat login is supplied, as in EmptyService; callers must check
         * before calling startWxLogin.
         */
        @Override
        public IWxLoginCallback getWxLoginCallback() {
            return null;
        }

        /**
         * The event data is dropped; only the warning is logged, and trackEvent behaves the same
         * way.
         */
        @Override
        public void trackError(JSONObject jsonObject) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public void trackEvent(String event, JSONObject jsonObject) {
            LogUtils.logw(null, ERROR_MSG);
        }

        /**
         * No page is opened; context and page are ignored apart from the warning.
         */
        @Override
        public void launch(Context context, String page) {
            LogUtils.logw(null, ERROR_MSG);
        }

        @Override
        public String getStartFrom() {
            return null;
        }
    }
}
