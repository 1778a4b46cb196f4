/*
 * Serializable counters for simulated clicks: the current count, a threshold count and an every-N
 * interval.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

import lombok.Data;

/**
 * 模拟点击的次数配置
 */
@Data
public class SimulateClick implements Serializable {

    private int currentCount;
    private int afterHowMannyTimes;
    private int everyNumTimes;
}
