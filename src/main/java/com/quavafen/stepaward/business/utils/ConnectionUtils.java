/*
 * Both connection checks ask NetworkUtils.isConnected, and isAlternateLoginEnabled reports a
 * private static flag kept in this class.
 */
package com.quavafen.stepaward.business.utils;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络状态
 */
public class ConnectionUtils {
    private static boolean alternateLoginEnabled;

    public static boolean isConnected() {
        return NetworkUtils.isConnected();
    }

    public static boolean isAvailable() {
        return NetworkUtils.isConnected();
    }

    public static boolean isAlternateLoginEnabled() {
        return alternateLoginEnabled;
    }
}
