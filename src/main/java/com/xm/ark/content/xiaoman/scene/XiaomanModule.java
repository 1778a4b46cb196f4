/*
 * Initialises the scene SDK (XMSdk) and creates entrance and fragment objects for the content
 * module. nativeInit ignores its two arguments and reads the inherited mContentParams and
 * mApplication instead, so those fields must already be populated. It sets mInit only after
 * XMSdk.init. loadEntrance and loadFragment call checkInit and then build SceneEntrance or
 * SceneFragment from the caller's identifiers. getUserId supplies a user id, falling back to the
 * device id.
 */
package com.xm.ark.content.xiaoman.scene;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bx.xmsdk.XMSdk;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.SceneEntrance;
import unnamed.SceneFragment;

public final class XiaomanModule extends BaseContentModule implements IXiaomanSceneModule {

    public static final String TAG = SceneStringResolver.resolve("");

    @Override
    public String codeName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public int getCode() {
        return 220;
    }

    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        // The debug flag comes from AdCoreConfig, not from contentParams, and is applied even when
        // init fails below.
        XMSdk.setDebug(AdCoreConfig.isDebug());
        ContentKeyConfig keyConfig = mContentParams.getContentKeyConfig();
        String appKey = keyConfig == null ? null : keyConfig.getXiaomanSceneAppKey();
        String secretKey = keyConfig == null ? null : keyConfig.getXiaomanSceneSecretKey();
        // A missing key config or either empty key logs a not-supported message and returns false,
        // leaving mInit unchanged.
        if (keyConfig == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            ContentLog.notSupport(TAG, SceneStringResolver.resolve(""));
            return false;
        }
        XMSdk.init(mApplication, appKey, secretKey);
        // Set only after XMSdk.init returns, so the flag is true only for a successful init.
        mInit = true;
        return true;
    }

    @Override
    public XiaomanEntrance loadEntrance(String alias) {
        checkInit();
        return new SceneEntrance(alias);
    }

    @Override
    public XiaomanFragment loadFragment(Activity activity, String businessId, String businessAlias, String cid) {
        checkInit();
        return new SceneFragment(activity, businessId, businessAlias, cid);
    }

    /**
     * Uses the logged-in user's id when login info exists. Otherwise it returns the device's
     * Android ID from the AdCoreConfig context. The user service is dereferenced without a null
     * check.
     */
    public static String getUserId() {
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
        if (wxUserInfo == null) {
            return Machine.getAndroidId(AdCoreConfig.getContext());
        }
        return wxUserInfo.getUserId();
    }

}
