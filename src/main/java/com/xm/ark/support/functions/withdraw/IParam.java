/*
 * Starts a withdraw request bound to the given task id.
 */
package com.xm.ark.support.functions.withdraw;

import com.xm.ark.support.functions.withdraw.controller.IWithdraw;

/**
 * 提现请求参数
 */
public interface IParam {

    IWithdraw withdrawId(int taskId);
}
