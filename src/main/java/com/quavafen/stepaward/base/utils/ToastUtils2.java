/*
 * Shows a short toast through the application context, so no activity is held; a null context
 * shows nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
