/*
 * Registers the ad source that starts the MBridge SDK. init looks up the key list for this source
 * type and uses the first entry as the app id and the second as the other configuration value. It
 * then starts the SDK with both and calls initSucceed. With a null list or fewer than two keys it
 * only logs an error and returns, so success is never reported.
 */
package com.xm.ark.mobvistacore;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

/**
 * Mintegral 广告源
 */
public class mobvistaSource extends AdSource {

    /**
     * Stays null until init finds at least two keys.
     */
    private String appId;

    public String getAppId() {
        return appId;
    }

    @Override
    public String getSourceType() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        List<String> keys = params.getKeysByAdSource(getSourceType());
        if (keys == null || keys.size() < 2) {
            LogUtils.loge(null, SceneStringResolver.resolve(""));
            return;
        }
        appId = keys.get(0);
        MBridgeSDKFactory.getMBridgeSDK().init(MBridgeSDKFactory.getMBridgeSDK().getMBConfigurationMap(appId, keys.get(1)), context);
        initSucceed();
    }
}
