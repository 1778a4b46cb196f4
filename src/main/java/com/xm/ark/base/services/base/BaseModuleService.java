/*
 * Stores the Application passed to init so subclasses and callers can read it through
 * getApplication; it is null before init runs.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务基类
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
