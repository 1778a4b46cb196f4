/*
 * Outcome of a load: a count on success, or a failure message.
 */
package com.xm.ark.base.common.ad;

public interface ILoadCallback {

    void onSuccess(int count);

    void onFail(String msg);
}
