/*
 * Callbacks for the mine screen: user info and withdraw config updates, withdraw failure,
 * over-limit and low-balance notices, and showFloatJinDouView.
 */
package com.quavafen.stepaward.module.mine.view;

import com.quavafen.stepaward.base.activity.IBaseView;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

public interface IMineView extends IBaseView {

    void updateUserInfo(UserInfo data);

    void updateWithdrawConfig(WithdrawConfig data);

    void withdrawFail(String title, String content);

    void showFloatJinDouView();

    void withdrawExceedLimit(float withdrawLimit, int todayCount, int todayLimitCount);

    void balanceNotEnough(String title, String content);
}
