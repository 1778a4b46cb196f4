/*
 * Static numeric helpers: a digits-only check, rounding to one decimal place, the maximum of an
 * int array, and formatting a byte count with a unit suffix.
 */
package com.quavafen.stepaward.base.utils;

import java.math.BigDecimal;

import com.obraren.step_obraren.StringDecryptor;

/**
 * 数字工具类
 */

public class NumberUtils {

    /**
     * 判断是否全部由数字组成，null 返回 false
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        // Character.isDigit accepts any Unicode decimal digit, not just ASCII. An empty string has
        // no characters to fail the check, so it returns true.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 数值保留一位小数方法
     */
    public static double roundToOneDecimal(double inputNumber) {
        // new BigDecimal(double) uses the exact binary value. 0.15 is stored as slightly less than
        // 0.15, so half-up rounding gives 0.1, not 0.2.
        BigDecimal bd = new BigDecimal(inputNumber);
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 求int数组中的最大值
     */
    public static int max(int[] chars) {
        // Index 0 seeds the maximum, so an empty array throws ArrayIndexOutOfBoundsException here
        // and a null array throws NullPointerException.
        int max = chars[0];
        for (int temp : chars) {
            if (temp > max)
                max = temp;
        }
        return max;
    }

    /**
     * 将字节大小转为带单位的字符串
     *
     * @param scale 小数位数
     */
    public static String formatBytes(double size, int scale) {
        String string;
        // Each level divides by 1024, and the first unit whose value is at least 1 while the next
        // is below 1 is chosen. With scale 2, 1536 gives kb 1.5 and mb below 1, so "1.50" plus the
        // suffix. Sizes under 1024 print the raw double and ignore scale.
        double kb = size / 1024;
        if (kb < 1) {
            string = size + StringDecryptor.decode("");
        } else {
            double mb = kb / 1024;
            if (mb < 1) {
                // Going through Double.toString means the rounding sees the shortest decimal form
                // of the double rather than its exact binary expansion.
                string = new BigDecimal(Double.toString(kb)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + StringDecryptor.decode("");
            } else {
                double gb = mb / 1024;
                if (gb < 1) {
                    string = new BigDecimal(Double.toString(mb)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                            .toPlainString() + StringDecryptor.decode("");
                } else {
                    double tb = gb / 1024;
                    if (tb < 1) {
                        string = new BigDecimal(Double.toString(gb)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                                .toPlainString() + StringDecryptor.decode("");
                    } else {
                        string = new BigDecimal(tb).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecryptor.decode("");
                    }
                }
            }
        }
        return string;
    }
}
