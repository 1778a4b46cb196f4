/*
 * Implements the module service interface mostly by forwarding to static state in AdCoreConfig.
 * That state covers ad params, debug and test flags, channels, device identifiers and request
 * headers. Device IDs also come from the Shumei provider and DeviceActivateConfig. Error and event
 * tracking go to AdStatsReporter, and page launches to AdLauncher. None of its own fields are
 * kept, so each answer reflects AdCoreConfig at the moment of the call.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.statistics.bean.ErrorStatisticsBean;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;
import com.xm.ark.deviceActivate.DeviceActivateConfig;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

import unnamed.AdStatsReporter;
import unnamed.ShumeiDeviceIdProvider;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public void init(Application application) {
        // Adds nothing beyond the base class setup.
        super.init(application);
    }

    @Override
    public boolean isUseLocalAndroid() {
        return AdCoreConfig.getSceneAdParams().isUseLocalAndroid();
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // The only method here that reports whether the scene ad params exist. Most other getters
        // use those params directly.
        return AdCoreConfig.getSceneAdParams() == null;
    }

    @Override
    public int getAppPversionCode() {
        return AdCoreConfig.getSceneAdParams().getAppPversionCode();
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public boolean isTest() {
        return AdCoreConfig.isTest();
    }

    @Override
    public String getCurChannel() {
        return AdCoreConfig.curChannel();
    }


    @Override
    public JSONObject getRequestHeader() {
        return AdCoreConfig.getRequestHeader();
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return AdCoreConfig.getSceneAdParams().getThirdPartyStatisticsClass();
    }

    @Override
    public int getSDKVersionCode() {
        // A fixed SDK version code, returned as is and not read from any config.
        return 22500;
    }

    @Override
    public String getSDKVersionName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public String getMidInfoDeviceId() {
        return AdCoreConfig.getMidInfo().getDeviceid();
    }

    @Override
    public String getCdId() {
        return AdCoreConfig.getMidInfo().getCdid();
    }

    @Override
    public String getOaId() {
        return AdCoreConfig.getMidInfo().getOaid();
    }

    @Override
    public String getDeviceId() {
        // Unlike the other ID getters, this one does not read the stored identifier object. It
        // works the ID out from the context that AdCoreConfig holds.
        return AdCoreConfig.getDeviceIdFrom(AdCoreConfig.getContext());
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreConfig.isOnlyPreInit();
    }

    @Override
    public String getPolicyPageUrl() {
        return AdCoreConfig.getSceneAdParams().getPolicyPageUrl();
    }

    @Override
    public String getAgreementPageUrl() {
        return AdCoreConfig.getSceneAdParams().getAgreementPageUrl();
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return AdCoreConfig.hasCsjUroiSdkInit();
    }

    @Override
    public String getShumeiDeviceId() {
        return ShumeiDeviceIdProvider.getInstance().getDeviceId();
    }

    @Override
    public boolean isDisableAndroidId() {
        return DeviceActivateConfig.getInstance().isAndroidIdDisabled();
    }

    @Override
    public String getActivityChannel() {
        return AdCoreConfig.activityChannel();
    }

    @Override
    public String getPrdId() {
        return AdCoreConfig.getPrdId();
    }

    @Override
    public int getNetMode() {
        return AdCoreConfig.getNetMode();
    }

    @Override
    public String getAk() {
        // Returns null when the params are absent, instead of reading them.
        return AdCoreConfig.getSceneAdParams() !=null ? AdCoreConfig.getSceneAdParams().getMustangAppKey() : null;
    }

    @Override
    public String getSk() {
        return AdCoreConfig.getSceneAdParams() !=null ? AdCoreConfig.getSceneAdParams().getMustangSecurityKey() : null;
    }

    @Override
    public IWxLoginCallback getWxLoginCallback() {
        return AdCoreConfig.getWxLoginCallback();
    }

    @Override
    public void trackError(JSONObject jsonObject) {
        // Builds an error record tagged with a fixed module name. The code and message are read
        // from the JSON with optString, which returns an empty string when a key is missing.
        ErrorStatisticsBean errorBean = new ErrorStatisticsBean();
        errorBean.module = SceneStringResolver.resolve("");
        String errorCode = jsonObject.optString(SceneStringResolver.resolve(""));
        String errorMessage = jsonObject.optString(SceneStringResolver.resolve(""));
        errorBean.errorCode = errorCode;
        errorBean.errorMessage = errorMessage;
        AdStatsReporter.reportError(errorBean);
    }

    @Override
    public void trackEvent(String event, JSONObject jsonObject) {
        // Passes the event name and payload on unchanged.
        AdStatsReporter.reportEvent(event, jsonObject);
    }

    @Override
    public void launch(Context context, String page) {
        AdLauncher.launch(context, page);
    }

    @Override
    public String getStartFrom() {
        return AdCoreConfig.getStartFrom();
    }


}
