/*
 * Withdraw reply: a message, the coins left and the money still withdrawable.
 */
package com.xm.ark.support.functions.withdraw.data;

import lombok.Data;

/**
 * 提现结果: 提示, 剩余金币, 可提现金额
 */
@Data
public class WithdrawBean {

    private String msg;
    private int remainderCoin;
    private double extractableMoney;
}
