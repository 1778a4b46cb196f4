/*
 * Runs a dialog's double-reward claim and reports the result through the given IDoubleListener.
 */
package com.xm.ark.base.common.ad;

/**
 * 弹窗翻倍领取的请求
 */
public interface IGeneralDialogDoubleRequest {

    void doRequest(IDoubleListener listener);
}
