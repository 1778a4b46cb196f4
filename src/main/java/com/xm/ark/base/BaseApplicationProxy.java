/*
 * Gives code without a Context of its own the application Context, taken from the utilcode
 * library's Utils.
 */
package com.xm.ark.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 提供全局 Application
 */
public class BaseApplicationProxy {

    public static Context getContext() {
        return Utils.getApp();
    }
}
