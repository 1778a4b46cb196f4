package com.xm.ark.support.functions.WinningDialog;

/**
 * 通用奖励弹窗的第二种样式 (windowMode 2)
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
