/*
 * Returns the wall-clock time in epoch milliseconds from System.currentTimeMillis().
 */
package com.xm.ark.base.utils;

/**
 * 时间
 */
public class TimeCompat {

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
