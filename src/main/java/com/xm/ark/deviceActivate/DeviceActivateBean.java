/*
 * Plain holder for a device activation result: a natural-channel flag, a channel name and a
 * further string field.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备激活结果
 */
public class DeviceActivateBean {

    public boolean isNatureChannel;
    public String activityChannel;
    public String winningIdea;
}
