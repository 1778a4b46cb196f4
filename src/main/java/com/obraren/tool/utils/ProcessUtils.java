/*
 * Returns the current process's name, looked up by AppUtils with the application held by
 * ToolBootstrap.
 */
package com.obraren.tool.utils;

import com.obraren.tool.bucket.ToolBootstrap;
import com.xm.ark.base.utils.device.AppUtils;

/**
 * 当前进程名
 */
public class ProcessUtils {

    public static String getCurrentProcessName() {
        return AppUtils.getCurProcessName(ToolBootstrap.getApplication());
    }
}
