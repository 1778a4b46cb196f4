/*
 * Process-wide singleton holding the device id and activation-related settings. The device id is
 * read lazily from the Android ID and then cached.
 */
package com.xm.ark.deviceActivate;

import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.device.Machine;

/**
 * 设备激活得到的配置: 设备号, 隐私协议样式与激活状态
 */
public class DeviceActivateConfig {

    private static final DeviceActivateConfig sInstance = new DeviceActivateConfig();

    private String deviceId;
    private int style;
    private int agreementStyle;
    private boolean androidIdDisabled;
    private boolean activated;
    private boolean logout;

    public static DeviceActivateConfig getInstance() {
        return sInstance;
    }

    public String getDeviceId() {
        // The id is cached only once it is non-empty, so a null or empty Android ID is fetched
        // again on the next call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(BaseApplicationProxy.getContext());
        }
        return deviceId;
    }

    public int getStyle() {
        return style;
    }

    public int getAgreementStyle() {
        return agreementStyle;
    }

    public boolean isAndroidIdDisabled() {
        return androidIdDisabled;
    }

    /**
     * Both states are always written together, so callers must pass the current value of the one
     * they do not mean to change.
     */
    public void setActivateState(boolean activated, boolean logout) {
        this.activated = activated;
        this.logout = logout;
    }
}
