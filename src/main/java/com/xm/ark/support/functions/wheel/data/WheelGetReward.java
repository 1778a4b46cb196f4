/*
 * Claim reply for a wheel extra reward; WheelFragment shows awardCoin in a toast.
 */
package com.xm.ark.support.functions.wheel.data;

import lombok.Data;

/**
 * 领取转盘额外奖励的结果
 */
@Data
public class WheelGetReward {

    private int awardCoin;
    private int userCoin;
}
