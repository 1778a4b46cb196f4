/*
 * Base for content modules. init stores the application and params and records whether nativeInit
 * succeeded. checkInit retries nativeInit with the same stored arguments when the first attempt
 * failed.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;

/**
 * 内容模块基类: 保存初始化参数, 由 {@link #nativeInit} 完成平台 SDK 的初始化
 */
public abstract class BaseContentModule implements IContentModule {

    protected Application mApplication;
    protected ContentParams mContentParams;
    protected boolean mInit;

    @Override
    public final void init(Application application, ContentParams params) {
        mApplication = application;
        mContentParams = params;
        mInit = nativeInit(application, params);
    }

    /**
     * 平台 SDK 的初始化
     *
     * @return 是否初始化成功
     */
    public boolean nativeInit(Application application, ContentParams params) {
        // By default modules count as initialized.
        return true;
    }

    /**
     * 未初始化成功时按当前参数再初始化一次
     *
     * @return 模块是否已初始化
     */
    protected boolean checkInit() {
        // mApplication stays null until init has run, so no retry happens before init.
        if (!mInit && mApplication != null) {
            mInit = nativeInit(mApplication, mContentParams);
        }
        return mInit;
    }

    @Override
    public Context getApplicationContent() {
        return mApplication;
    }
}
