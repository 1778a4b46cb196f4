/*
 * Process-wide singleton, created lazily with double-checked locking on a volatile field, that
 * stores one flag for whether the sign tab is visible. Its constructor is private, so getInstance
 * is the only way to reach it.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.content.Context;

/**
 * 签到页签是否正在展示
 */
public class SignTimerController {

    private static volatile SignTimerController sInstance;

    private boolean signTabVisible;

    private SignTimerController() {
    }

    public static SignTimerController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SignTimerController.class) {
                if (sInstance == null) {
                    sInstance = new SignTimerController();
                }
            }
        }
        return sInstance;
    }

    public void setSignTabVisible(boolean signTabVisible) {
        this.signTabVisible = signTabVisible;
    }
}
