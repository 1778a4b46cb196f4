/*
 * Generic callback pair reporting either a typed result or a failure message.
 */
package com.xm.ark.base.net;

public interface ResponseCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
