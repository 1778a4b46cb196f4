/*
 * Notified when the wheel finishes a spin.
 */
package com.xm.ark.support.functions.wheel.common;

/**
 * 转盘停止转动的回调
 */
public interface IWheelStopListener {

    void wheelRunStop();
}
