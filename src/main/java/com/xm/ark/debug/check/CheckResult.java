package com.xm.ark.debug.check;

/**
 * 一条检查结果; 状态检查里 code 为 {@link Integer#MIN_VALUE} 的是严重问题
 */
public class CheckResult {

    public final String label;
    public final String value;
    public final int code;

    CheckResult(String label, String value, int code) {
        this.label = label;
        this.value = value;
        this.code = code;
    }
}
