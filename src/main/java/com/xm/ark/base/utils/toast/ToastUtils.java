/*
 * Builds toasts on the application context. showSingleToast cancels the previous toast it showed
 * before showing the new one, so rapid calls replace each other instead of queueing.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Toast 工具
 */
public class ToastUtils {

    /**
     * Read and written only inside UI-thread runnables, which keeps all access to it on one
     * thread.
     */
    private static Toast sSingleToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Needs a non-null context; unlike showSingleToast this method does not check for null.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /**
     * 同一时间只显示一个 Toast
     */
    public static void showSingleToast(Context context, String text) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        ThreadUtils.runInUIThread(() -> {
            if (sSingleToast != null) {
                sSingleToast.cancel();
            }
            sSingleToast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT);
            sSingleToast.show();
        });
    }
}
