package com.xm.ark.adcore.utils.common;

import com.blankj.utilcode.util.ConvertUtils;

public class FileSizeUtils {

    /**
     * 文件大小转成带单位的文字
     *
     * @param size  字节数
     * @param scale 保留的小数位数
     */
    public static String formatSize(long size, int scale) {
        return ConvertUtils.byte2FitMemorySize(size, scale);
    }
}
