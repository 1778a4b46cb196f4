/*
 * Draw reply. WheelFragment matches id to a wheel slot and copies the coin record fields into the
 * winning dialog.
 */
package com.xm.ark.support.functions.wheel.data;

import lombok.Data;

/**
 * 抽奖结果: 抽中的奖品 id 与金币流水
 */
@Data
public class WheelLotteyDarwBean {

    private int id;
    private int reward;
    private int remainCount;
    private long coinDetailId;
    private int businessType;
    private int coinDetailType;
}
