package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

/**
 * 用户货币信息
 */
public class UserCoinInfo implements Serializable {
}
