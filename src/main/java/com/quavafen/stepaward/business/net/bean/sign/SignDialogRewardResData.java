package com.quavafen.stepaward.business.net.bean.sign;

/**
 * 日签弹窗奖励
 */
public class SignDialogRewardResData {
}
