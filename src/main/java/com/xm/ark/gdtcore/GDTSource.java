/*
 * Ad source backed by GDTAdSdk. init takes the app id from the scene params or, failing that, from
 * the first key registered for this source type. Only with an id does it start the SDK, turn on
 * multi-process mode and report success. When an activity starts on API 23 or later, it requests
 * at runtime whichever of three permissions are not yet granted. The remaining overrides are fixed
 * answers: caching only for ad type 6, video for types 6 and 12, version code 21201.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：广点通广告源
 */
public class GDTSource extends com.xm.ark.adcore.ad.source.AdSource {
    /**
     * Set by init. It stays null or empty when neither source supplies an id, and getAppId then
     * returns that value as is.
     */
    private String appId;

    /**
     * The annotation covers the API 23 permission calls. initWhenActivityStart only calls this
     * after checking SDK_INT.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList();
        if (activity.checkSelfPermission(SceneStringResolver.resolve("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }

        if (activity.checkSelfPermission(SceneStringResolver.resolve("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }

        if (activity.checkSelfPermission(SceneStringResolver.resolve("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }

        // Missing permissions are requested together in one call with request code 1024. The
        // outcome arrives in the activity's permission-result callback, not here. When nothing is
        // missing, no request is made.
        if (lackedPermission.size() > 0) {
            String[] requestPermission = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermission);
            activity.requestPermissions(requestPermission, 1024);
        }
    }

    public String getAppId() {
        LogUtils.logi(null, getSourceType() + SceneStringResolver.resolve("") + appId);
        return appId;
    }

    @Override
    public String getSourceType() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public String getVersionName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        String sourceType = SceneStringResolver.resolve("");
        appId = sceneAdParams.getGdtAppId();
        // An empty configured id falls back to the first key listed for this source type. A null
        // or empty list leaves appId empty.
        if (TextUtils.isEmpty(appId)) {
            List<String> adMids = sceneAdParams.getKeysByAdSource(sourceType);
            if (adMids != null && adMids.size() > 0) {
                appId = adMids.get(0);
            }
        }
        // Without an id the SDK is not started and initSucceed is never called, so the source is
        // not reported as ready.
        if (TextUtils.isEmpty(appId)) {
            LogUtils.loge(null, SceneStringResolver.resolve(""));
            return;
        }

        // The SDK is initialised before the multi-process flag is set and before success is
        // signalled.
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        initSucceed();
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    /**
     * 广点通的个性化
     */
    @Override
    public void personalEnable(boolean personalEnable) {
        // true maps to 0 and false maps to 1 in the value handed to GlobalSetting.
        GlobalSetting.setPersonalizedState(personalEnable ? 0 : 1);
        LogUtils.logw(null, getSourceType() + SceneStringResolver.resolve("") + personalEnable);
    }

    @Override
    public boolean canCache(int adType) {
        return adType == 6;
    }

    @Override
    public int getVersionCode() {
        return 21201;
    }

    @Override
    public boolean isVideoAd(int adType) {
        return adType == 6 || adType == 12;
    }
}
