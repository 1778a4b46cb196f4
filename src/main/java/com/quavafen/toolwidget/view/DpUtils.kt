/*
 * Converts a dp value to whole pixels using the system display density.
 */
package com.quavafen.toolwidget.view

import android.content.res.Resources
import android.util.TypedValue

private fun dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()
}
