/*
 * Fluent request: call newRequest, then set the success and fail listeners, then make one of the
 * send calls. Success delivers the raw JSON and failure a WithdrawError. The two
 * customizeWithdrawApply forms differ by the Alipay account parameter.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

/**
 * 提现请求: 先 {@link #newRequest()}，设置回调后发起提现
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener<JSONObject> listener);

    IWithdraw fail(ResultListener<WithdrawError> listener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(int type, double redPacket, int beenThreshold);

    void customizeWithdrawApply(String alipayAccount, int type, double redPacket, int beenThreshold);
}
