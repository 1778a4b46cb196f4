/*
 * One process-wide flag, false until some code sets it.
 */
package com.elravo.devicestool;

/**
 * 设备管理器：是否已弹出挽留框
 */
public class DeviceAdminHelper {
    public static boolean showRetainDialog;
}
