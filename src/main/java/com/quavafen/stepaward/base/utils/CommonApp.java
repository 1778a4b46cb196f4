package com.quavafen.stepaward.base.utils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * 应用全局的 Application
 */
public class CommonApp {
    private static final CommonApp sInstance = new CommonApp();

    public static CommonApp getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return Utils.getApp();
    }
}
