/*
 * Immutable event holding a guide-withdraw state and an optional withdraw config; the one-argument
 * constructor leaves the config null. The state is not checked, so any int passes through.
 */
package com.quavafen.stepaward.business.event;

import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

/**
 * 引导提现状态：1 可引导，2 不引导
 */
public class GuideWithdrawEvent {
    private final int state;
    private final WithdrawConfig withdrawConfig;

    public GuideWithdrawEvent(int state) {
        this(state, null);
    }

    public GuideWithdrawEvent(int state, WithdrawConfig withdrawConfig) {
        this.state = state;
        this.withdrawConfig = withdrawConfig;
    }

    public int getState() {
        return state;
    }

    public WithdrawConfig getWithdrawConfig() {
        return withdrawConfig;
    }
}
