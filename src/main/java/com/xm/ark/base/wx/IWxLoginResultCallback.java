/*
 * Receives the WeChat login result: user info on success, a message on failure.
 */
package com.xm.ark.base.wx;

public interface IWxLoginResultCallback {

    void onLoginSuccess(WxUserInfo info);

    void onLoginFail(String msg);
}
