/*
 * Outcome of a double-reward request: the reward on success, or a failure message.
 */
package com.xm.ark.base.common.ad;

public interface IDoubleListener {

    void onSuccess(int reward);

    void onFail(String msg);
}
