/*
 * Styles for the logout page. InfoClear is the only one defined.
 */
package com.xm.ark.base.logout;

/**
 * 注销页面样式
 */
public enum LogoutUiStyle {
    InfoClear
}
