package com.elravo.devicestool;

/**
 * 设备管理: 是否展示挽留弹窗
 */
public final class DeviceAdminHelper {

    public static boolean showRetainDialog;

    private DeviceAdminHelper() {
    }
}
