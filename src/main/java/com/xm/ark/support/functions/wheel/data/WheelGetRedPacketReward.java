/*
 * Coins credited when a wheel red packet is claimed.
 */
package com.xm.ark.support.functions.wheel.data;

import lombok.Data;

/**
 * 领取转盘红包奖励的结果
 */
@Data
public class WheelGetRedPacketReward {

    private int awardCoin;
}
