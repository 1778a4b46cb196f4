/*
 * Static holder for a dialog's double-reward request. peek returns the request without clearing
 * it, or null when none is held.
 */
package com.xm.ark.base.common.ad;

/**
 * 暂存弹窗翻倍领取的请求
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
