/*
 * Process-wide holder for the Application, set in StepAwardApplication.onCreate; the getter
 * returns null before setApplication runs.
 */
package com.quavafen.stepaward.base.utils;

import android.app.Application;

public class CommonApp {

    private static final CommonApp sInstance = new CommonApp();

    private Application application;

    public static CommonApp getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
