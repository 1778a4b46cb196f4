/*
 * Content module with code 220 that drives TooMeeManager. setShowModule and setListener supply the
 * label and callback the other methods read. nativeInit chooses an IMEI or an OAID by Android
 * version and permission state, and hands it to initTooMee, which builds an identifier string with
 * the label and calls TooMeeManager.init. startSdk stores the scene config, validates it and the
 * key config, requires checkInit, then starts the SDK in the activity and records a statistics
 * request. initTooMee reads the place id from sceneConfig, which startSdk assigns before calling
 * checkInit.
 */
package com.xm.ark.content.juxiangwan;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.toomee.mengplus.manager.TooMeeManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.SceneStringResolver;

public final class JuXiangWanModule extends BaseContentModule implements IJuXiangWanSceneModule {

    /**
     * Shared by every log call in this module.
     */
    private static final String logTag = SceneStringResolver.resolve("");
    private JuXiangWanListener listener;
    private JuXiangWanLabel showModule;
    private SceneConfig sceneConfig;


    @Override
    public String codeName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public int getCode() {
        return 220;
    }

    private ContentKeyConfig getContentKeyConfig() {
        return mContentParams.getContentKeyConfig();
    }

    /**
     * Each non-empty id adds its value wrapped in resolved pieces, and the show module label is
     * always appended. nativeInit passes exactly one id and null for the other, and checks that
     * showModule is set before calling this.
     */
    private void initTooMee(String imei, String meidioId) {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(imei)) {
            sb.append(SceneStringResolver.resolve(""));
            sb.append(SceneStringResolver.resolve(""));
            sb.append(imei);
            sb.append(SceneStringResolver.resolve(""));
        }
        if (!TextUtils.isEmpty(meidioId)) {
            sb.append(SceneStringResolver.resolve(""));
            sb.append(SceneStringResolver.resolve(""));
            sb.append(meidioId);
            sb.append(SceneStringResolver.resolve(""));
        }
        sb.append(SceneStringResolver.resolve(""));
        sb.append(SceneStringResolver.resolve(""));
        sb.append(showModule.toString());
        ContentLog.e(logTag, SceneStringResolver.resolve("") + sceneConfig.getPlaceId());
        ContentLog.e(logTag, SceneStringResolver.resolve("") + Machine.getAndroidId(mApplication));
        ContentLog.e(logTag, SceneStringResolver.resolve("") + sb.toString());
        // The Android ID is read again here for init; the token comes from the content key config
        // held in mContentParams.
        TooMeeManager.init(mApplication, sceneConfig.getPlaceId(), Machine.getAndroidId(mApplication),
                getContentKeyConfig().getJuxiangwanToken(), sb.toString(), null);

    }

    /**
     * Returns false without initialising when no show module is set, a permission is denied, or
     * API 29+ yields no OAID; every path that reaches initTooMee returns true.
     */
    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (showModule == null) {
            ContentLog.e(logTag, SceneStringResolver.resolve(""));
            return false;
        }
        // Below API 23 there are no runtime permissions to check, so the IMEI is read directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ContentLog.e(logTag, SceneStringResolver.resolve(""));
            initTooMee(Machine.getIMEI(application), null);
        } else {
            // From API 23 on, this permission must be granted before any identifier is chosen,
            // even on API 29+ where the OAID is used.
            if (ContextCompat.checkSelfPermission(application, SceneStringResolver.resolve("")) != PackageManager.PERMISSION_GRANTED) {
                ContentLog.e(logTag, SceneStringResolver.resolve(""));
                return false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //高版本（10以上）
                String oaid = AdCoreConfig.getOaidHelper().getOaid();
                ContentLog.e(logTag, SceneStringResolver.resolve("") + oaid);
                if (TextUtils.isEmpty(oaid)) {
                    //高版本没有获取到oaid--》初始化失败
                    ContentLog.e(logTag, SceneStringResolver.resolve(""));
                    return false;
                } else {
                    //高版本（10以上）--》oaid
                    initTooMee(null, oaid);
                }
            } else if (ContextCompat.checkSelfPermission(application, SceneStringResolver.resolve("")) != PackageManager.PERMISSION_GRANTED) {
                ContentLog.e(logTag, SceneStringResolver.resolve(""));
                return false;
            } else {
                //6.0--9 --》imei
                initTooMee(Machine.getIMEI(application), null);
            }
        }
        return true;
    }

    @Override
    public void setListener(JuXiangWanListener listener) {
        // startSdk reports every outcome through this listener, so it has to be set first.
        this.listener = listener;
    }


    @Override
    public void setShowModule(JuXiangWanLabel showModule) {
        // The all label is replaced by the combined label, so initTooMee never sees all itself.
        this.showModule = showModule;
        if (showModule == JuXiangWanLabel.all) {
            this.showModule = JuXiangWanLabel.isfast_ispuzzle_isfish_ismobile;
        }
    }

    @Override
    public void startSdk(Activity activity, SceneConfig config) {
        this.sceneConfig = config;
        // Three checks run in order: config and place id, key config token, then checkInit. Each
        // failure reports through onError and returns before TooMeeManager.start.
        if (config == null || TextUtils.isEmpty(config.getPlaceId())) {
            listener.onError(SceneStringResolver.resolve(""));
            return;
        }
        if (mContentParams == null || getContentKeyConfig() == null || TextUtils.isEmpty(getContentKeyConfig().getJuxiangwanToken())) {
            listener.onError(SceneStringResolver.resolve(""));
            return;
        }
        if (!checkInit()) {
            listener.onError(SceneStringResolver.resolve(""));
            return;
        }

        // Reached only after all checks pass; start, then the statistics request, then onSuccess.
        TooMeeManager.start(activity);
        ContentStatistics.newRequest(SceneStringResolver.resolve("")).config(config).request();
        listener.onSuccess();
    }
}
