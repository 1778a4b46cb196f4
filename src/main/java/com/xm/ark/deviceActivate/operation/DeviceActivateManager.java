/*
 * Singleton holding runtime flags for a logout hint, a logout cancel, the login state and an
 * operation prompt, plus the last activation result. updateLogoutState is the only method that
 * writes anything to storage.
 */
package com.xm.ark.deviceActivate.operation;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 设备激活后的运营状态: 注销, 登录与停服提示
 */
public class DeviceActivateManager {

    private static final DeviceActivateManager sInstance = new DeviceActivateManager();

    private DeviceActivateBean deviceActivateBean;
    private boolean logoutHintShowing;
    private boolean logoutCanceled;
    private boolean loginState;
    private boolean operationShowing;

    public static DeviceActivateManager getInstance() {
        return sInstance;
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }

    public void setLogoutHintShowing(boolean showing) {
        logoutHintShowing = showing;
    }

    public void setLogoutCanceled(boolean canceled) {
        logoutCanceled = canceled;
    }

    public void updateLogoutState(boolean logout, boolean logoutFinished, long logoutTime) {
        // Opens a preferences file under a resolved name on each call, then writes the logout
        // flag, the finished flag and the time under three resolved keys.
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreConfig.getContext(), SceneStringResolver.resolve(""));
        sp.putBoolean(SceneStringResolver.resolve(""), logout);
        sp.putBoolean(SceneStringResolver.resolve(""), logoutFinished);
        // logoutTime is stored exactly as given, with no unit conversion.
        sp.putLong(SceneStringResolver.resolve(""), logoutTime);
    }

    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public void setOperationShowing(boolean showing) {
        operationShowing = showing;
    }
}
