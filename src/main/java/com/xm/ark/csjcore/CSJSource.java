/*
 * Plugs the ad SDK (TTAdSdk) into the AdSource framework. init resolves an app id from
 * SceneAdParams, builds a TTAdConfig with a CustomController and starts the SDK asynchronously;
 * initSucceed is called only from the SDK's success callback. initWhenActivityStart asks for
 * missing runtime permissions once, on API 23 and above, using the inherited
 * needHandleActivityStart flag. personalEnable pushes a JSON config update to the running SDK.
 * canCache and isVideoAd classify the framework's numeric ad types.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 穿山甲媒体
 */
public class CSJSource extends AdSource {

    /**
     * Activity.checkSelfPermission and requestPermissions exist from API 23, which is why the
     * caller gates this on SDK_INT. Four permissions are checked one by one, and all missing ones
     * go into a single request with code 1025.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (!(activity.checkSelfPermission(SceneStringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }


        if (!(activity.checkSelfPermission(SceneStringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }


        if (!(activity.checkSelfPermission(SceneStringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }


        if (!(activity.checkSelfPermission(SceneStringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(SceneStringResolver.resolve(""));
        }

        // If every permission is already granted, no request is made.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestArray = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArray);
            activity.requestPermissions(requestArray, 1025);
        }
    }

    @Override
    public void init(Context context, final SceneAdParams adParams) {
        final String sceneSource = SceneStringResolver.resolve("");
        // An explicit app id takes priority; otherwise the first key registered for this source
        // type is used.
        String csjAppId = adParams.getCsjAppId();
        if (TextUtils.isEmpty(csjAppId)) {
            List<String> keysByAdSource = adParams.getKeysByAdSource(sceneSource);
            if (keysByAdSource != null && keysByAdSource.size() > 0) {
                csjAppId = keysByAdSource.get(0);
            }
        }
        // Without an app id the SDK is never initialised and initSucceed is never called.
        if (TextUtils.isEmpty(csjAppId)) {
            LogUtils.loge(null,
                    SceneStringResolver.resolve(""));
            return;
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(csjAppId)
                .useTextureView(true)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(adParams.getAppName())
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(adParams.isDebug()) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3, 5, 2) // 允许直接下载的网络状态集合
                .supportMultiProcess(true);

        // The controller lets the app supply device identifiers to the SDK.
        builder.customController(new CustomController(context));
        // The callback runs later, so callers cannot assume the SDK is ready when init returns. A
        // failure only logs the code and message.
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
            }

            @Override
            public void fail(int i, String s) {
                LogUtils.loge(null,
                        String.format(Locale.CHINA, SceneStringResolver.resolve(""), i, s));
            }
        });
        
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        // The flag is cleared even on API levels below 23, so permissions are requested at most on
        // the first handled activity start.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
        needHandleActivityStart = false;
    }

    @Override
    public String getSourceType() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public void personalEnable(boolean personalEnable) {
        // Sends a JSON data string through a fresh config builder so the setting changes while the
        // SDK is running.
        String data = configData(personalEnable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(data).build());
        LogUtils.logw(null,
                getSourceType() + SceneStringResolver.resolve("") + personalEnable);
    }

    /**
     * Produces a JSON array holding one object with two string pairs, shaped like
     * [{"a":"b","c":"d"}], where the second value depends on personalEnable. If a put throws, the
     * stack trace is printed and the array may be returned empty.
     */
    private String configData(boolean personalEnable) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(personalEnable ? "" : ""));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * Keeps only the application context, so an Activity passed to init is not held.
     */
    private static final class CustomController extends TTCustomController {

        private Context context;

        private CustomController(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            // Tells the SDK not to read phone state itself; the IMEI and OAID are supplied by the
            // methods below.
            return false;
        }

        @Override
        public String getDevImei() {
            return Machine.getIMEI(context);
        }

        @Override
        public String getDevOaid() {
            return AdCoreConfig.getParams().getOaid();
        }
    }

    /**
     * Only these five type values are cacheable; for example, canCache(2) is true and canCache(3)
     * is false.
     */
    @Override
    public boolean canCache(int adType) {
        return adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Type 2 is both cacheable and a video type, while 5 is a video type that canCache
        // rejects.
        return adType == 2
                || adType == 5;
    }
}
