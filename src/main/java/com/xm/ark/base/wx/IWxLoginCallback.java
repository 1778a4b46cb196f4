/*
 * Host hook that starts WeChat login and returns the current WeChat user info.
 */
package com.xm.ark.base.wx;

/**
 * 宿主提供的微信登录
 */
public interface IWxLoginCallback {

    void startWxLogin(IWxLoginResultCallback callback);

    WxUserInfo getWxUserInfo();
}
