/*
 * Names the three outcomes that ApkTypeChecker reports through ApkTypeCallback.
 */
package com.xm.ark.gdtcore.apk;

public class GdtApkType {

    public enum Type {
        /** 没有已下载未安装的应用 */
        NO_APP,
        /** 用户选择安装已下载的应用 */
        INSTALL,
        /** 用户选择直接退出 */
        EXIT
    }
}
