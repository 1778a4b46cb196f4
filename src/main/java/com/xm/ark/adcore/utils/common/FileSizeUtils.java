package com.xm.ark.adcore.utils.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FileSizeUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 文件大小转成带单位的文字
     *
     * @param size  字节数
     * @param scale 保留的小数位数
     */
    public static String formatSize(long size, int scale) {
        double value = Math.max(size, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(unit == 0 ? 0 : scale, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
