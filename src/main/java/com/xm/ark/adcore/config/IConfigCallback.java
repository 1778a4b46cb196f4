/*
 * Receives the lock screen style and article settings as two integers.
 */
package com.xm.ark.adcore.config;

/**
 * 锁屏配置回调
 */
public interface IConfigCallback {

    void onResult(int lockScreenStyle, int lockScreenArticle);
}
