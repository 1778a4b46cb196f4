/*
 * User info: coin figures, and a balance held as BigDecimal so decimal amounts stay exact.
 */
package com.xm.ark.base.common.account;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class UserInfoBean {

    private CoinBean userCoin;
    private BigDecimal balance;
}
