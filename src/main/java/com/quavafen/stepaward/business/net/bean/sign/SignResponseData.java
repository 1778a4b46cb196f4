package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 日签数据
 */
public class SignResponseData {
}
