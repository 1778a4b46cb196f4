/*
 * Converts between dp and px with the system display density, rounding by adding 0.5 before
 * truncation.
 */
package com.xm.ark.adcore.utils.graphics;

import android.content.res.Resources;

public class PxUtils {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // At density 2.75, 10dp becomes 27.5 + 0.5, which truncates to 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
