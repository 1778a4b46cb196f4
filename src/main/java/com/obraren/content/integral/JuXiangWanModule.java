/*
 * Connects a task-wall SDK, driven through TooMeeManager, to the content module framework. Callers
 * set a listener and a display label first, then call startSdk. startSdk stores the scene config,
 * checks the place id and the token, and requires checkInit to pass before it starts the SDK,
 * sends an open_page statistic and reports success. nativeInit picks a device identifier from the
 * Android version and the granted permissions. initJxwSdk then packs that identifier and the label
 * into a pipe-separated string for TooMeeManager.init.
 */
package com.obraren.content.integral;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.toomee.mengplus.manager.TooMeeManager;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.utils.device.Machine;

public final class JuXiangWanModule extends BaseContentModule implements IJuXiangWanSceneModule {
    private static final String logTag = "content_JuXiangWan";

    /**
     * Set through setShowModule; nativeInit refuses to run while it is null, and its toString()
     * fills the show entry of the init string.
     */
    private JuXiangWanLabel showLabel;
    private JuXiangWanListener listener;
    /**
     * Stored by startSdk; initJxwSdk reads its place id, so it must be set before init runs.
     */
    private SceneConfig sceneConfig;

    @Override
    public boolean nativeInit(Application application, ContentParams params) {
        // setShowModule must be called before init, otherwise init fails here with false.
        if (showLabel == null) {
            ContentLog.e(logTag, "请选择设置展示标签");
            return false;
        }
        // Below Android 6.0 (API 23) there are no runtime permissions, so the IMEI path runs
        // without checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ContentLog.e(logTag, "6.0以下的设备，不需要获取权限，默认获取");
            initJxwSdk(Machine.getIMEI(application), null);
            return true;
        } else {
            // From API 23 on, storage permission is needed first, and this check applies to
            // Android 10 and later as well.
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //应用没有被授予权限
                ContentLog.e(logTag, "请先获取手机存储权限");
                return false;
            }
            // On API 29 and above the device is identified only by OAID, with null passed for the
            // IMEI, and an empty OAID fails init; for example, API 30 with storage granted and
            // OAID abc initialises with the oaid entry only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String oaid = SceneAdSdk.getMdidInfo().getOaid();
                ContentLog.e(logTag, "安卓10.0设备，获取OAID " + oaid);
                if (TextUtils.isEmpty(oaid)) {
                    ContentLog.e(logTag, "安卓10.0设备，获取OAID 失败");
                    return false;
                }
                initJxwSdk(null, oaid);
                return true;
            }
            //上面等于代表允许了
            if (ContextCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                //应用没有被授予权限
                ContentLog.e(logTag, "请先获取手机设备标识权限");
                return false;
            }
            // Only API 23 to 28 reach this point, and only with both storage and phone-state
            // permissions granted.
            initJxwSdk(Machine.getIMEI(application), null);
            return true;
        }
    }

    private void initJxwSdk(String imei, String oaid) {
        // Each entry is key,value followed by a pipe, and an empty IMEI or OAID is skipped. The
        // show entry always comes last with no trailing pipe, so imei 123 and no oaid give
        // android_id,123|show, followed by the label text.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(imei)) {
            stringBuffer.append("android_id").append(",").append(imei).append("|");
        }
        if (!TextUtils.isEmpty(oaid)) {
            stringBuffer.append("oaid").append(",").append(oaid).append("|");
        }
        stringBuffer.append("show").append(",").append(showLabel.toString());


        ContentLog.e(logTag, "getJxwMid " + sceneConfig.getPlaceId());
        ContentLog.e(logTag, "resource_id " + Machine.getAndroidId(mApplication));
        // Logs only whether the token is present, never its value.
        ContentLog.e(logTag, "getjxwToken " + (TextUtils.isEmpty(getKeyConfig().getJuxiangwanToken()) ? "empty" : "set"));
        ContentLog.e(logTag, "stringBuffer " + stringBuffer.toString());

        // Passes the place id, the Android ID and the token along with the packed string; the last
        // argument is null.
        TooMeeManager.init(mApplication, sceneConfig.getPlaceId(), Machine.getAndroidId(mApplication), getKeyConfig().getJuxiangwanToken(), stringBuffer.toString(), null);
    }

    @Override
    public void setListener(JuXiangWanListener listener) {
        this.listener = listener;
    }

    @Override
    public void setShowModule(JuXiangWanLabel label) {
        this.showLabel = label;
        // A label of all is stored as isfast_ispuzzle_isfish_ismobile, so nativeInit and the show
        // entry never see all.
        if (this.showLabel == JuXiangWanLabel.all) {
            this.showLabel = JuXiangWanLabel.isfast_ispuzzle_isfish_ismobile;
        }
    }

    @Override
    public void startSdk(Activity activity, SceneConfig sceneConfig) {
        // Stored before validation, so a null or invalid config still replaces the previous one.
        this.sceneConfig = sceneConfig;

        // setListener must be called first, because every failure path calls onError on the
        // listener without a null check.
        if (sceneConfig == null || TextUtils.isEmpty(sceneConfig.getPlaceId())) {
            listener.onError("资源位 mid参数异常，请检查后端参数是否正常配置");
            return;
        }

        // Short-circuit order matters here: mContentParams is tested before getKeyConfig
        // dereferences it.
        if (mContentParams == null || getKeyConfig() == null || TextUtils.isEmpty(getKeyConfig().getJuxiangwanToken())) {
            listener.onError("参数异常，请设置聚享玩Token参数");
            return;
        }

        if (!checkInit()) {
            listener.onError("聚享玩初始化失败，详细错误，请看日志");
            return;
        }
        // Runs only after checkInit passes; the open_page statistic and then onSuccess follow in
        // that order.
        TooMeeManager.start(activity);

        ContentStatistics.newRequest("open_page").config(sceneConfig).request();

        listener.onSuccess();
    }

    /**
     * Callers must make sure mContentParams is non-null; startSdk checks this before its first
     * use.
     */
    private ContentKeyConfig getKeyConfig() {
        return mContentParams.getContentKeyConfig();
    }

    @Override
    public String codeName() {
        return "2.1.8.0";
    }

    @Override
    public int getCode() {
        return 218;
    }
}
