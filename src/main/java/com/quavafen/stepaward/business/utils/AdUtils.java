/*
 * Shared static ad state; refresh zeroes only adCount and leaves the two flags as they are.
 */
package com.quavafen.stepaward.business.utils;

/**
 * 签到页的广告次数与签到 tab 状态
 */
public class AdUtils {
    public static int adCount;
    public static boolean signTabVisible;
    public static boolean pending;

    /**
     * 网页通知广告已看：缓存的次数作废，待重新请求
     */
    public static void refresh() {
        adCount = 0;
    }
}
