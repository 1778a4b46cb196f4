/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers.
 */
package com.xm.ark.content.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context 工具
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    /**
     * @return context 所属的 Activity, 没有时返回 null
     */
    public static Activity getActivity(Context context) {
        // Example: a ContextThemeWrapper around an Activity unwraps once and returns the Activity.
        // An Application unwraps to its base context, which is not a wrapper, so the loop ends
        // with null. Null input also gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
