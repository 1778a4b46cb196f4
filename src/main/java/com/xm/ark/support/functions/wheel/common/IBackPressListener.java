package com.xm.ark.support.functions.wheel.common;

/**
 * 返回键处理, 返回 true 表示已处理
 */
public interface IBackPressListener {

    boolean onBackPress();
}
