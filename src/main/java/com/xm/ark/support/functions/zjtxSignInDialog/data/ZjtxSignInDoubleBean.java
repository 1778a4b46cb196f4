/*
 * Lombok data holder for the single int reward of a doubled claim.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import lombok.Data;

/**
 * 签到翻倍领取结果
 */
@Data
public class ZjtxSignInDoubleBean {

    private int reward;
}
