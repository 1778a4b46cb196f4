package com.xm.ark.support.functions.coin.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 增减货币的结果
 */
@Data
public class OperateCoinInfo implements Serializable {

    //实际到账的货币数
    private double actualCoin;
}
