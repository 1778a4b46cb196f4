/*
 * Callbacks the daily reward content uses to open a protocol, close its dialog and query the host.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

/**
 * 每日奖励弹窗内容的操作回调
 */
public interface RewardDialogListener {

    void openProtocol(String protocol);

    void dismiss();

    void onDismiss();

    void onRecommendOpened();

    boolean isAppEnd();
}
