/*
 * Ad source backed by KsAdSDK. init finds the app id in the scene params or, failing that, in the
 * first key registered for this source type. It then builds an SdkConfig with app name, debug flag
 * and keys, starts the SDK and reports success. This source never allows caching, and ad types 1
 * and 2 count as video.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

/**
 * Description：快手广告源
 */
public class KuaiShouSource extends AdSource {

    @Override
    public String getSourceType() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

        final String sourceType = SceneStringResolver.resolve("");
        String appId = sceneAdParams.getKuaiShouAppId();
        // The key and web key may be null; they become empty strings when the config is built.
        String kuaiShouAppKey = sceneAdParams.getkuaiShouAppKey();
        String kuaiShouAppWebKey = sceneAdParams.getkuaiShouAppWebKey();

        // An empty configured id falls back to the first listed key. A null or empty list leaves
        // the id empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> appIdList = sceneAdParams.getKeysByAdSource(sourceType);
            if (appIdList != null && appIdList.size() > 0) {
                appId = appIdList.get(0);
            }
        }

        // Without an app id the SDK stays uninitialised and initSucceed is never called.
        if (TextUtils.isEmpty(appId)) {
            LogUtils.loge(null, SceneStringResolver.resolve(""));
            return;
        }

        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .appName(sceneAdParams.getAppName())
                .showNotification(true)
                .debug(sceneAdParams.isDebug())
                .appKey(kuaiShouAppKey != null ? kuaiShouAppKey : "")
                .appWebKey(kuaiShouAppWebKey != null ? kuaiShouAppWebKey : "")
                .build());
        // Success is reported only after KsAdSDK.init has been called with the built config.
        initSucceed();
    }

    @Override
    public void personalEnable(boolean personalEnable) {
        // The superclass handling runs first, and then the same flag goes to the SDK's
        // personal-recommend switch.
        super.personalEnable(personalEnable);

        // 快手的个性化推荐开关
        KsAdSDK.setPersonalRecommend(personalEnable);
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 1 || adType == 2;
    }
}
