/*
 * Builds PermissionStatementActivity and checks its window: FLAG_NOT_TOUCHABLE is set and the
 * height wraps its content. The page stays open until an ACTION_OUTSIDE touch is dispatched to the
 * activity, which finishes it.
 */
package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The permission statement sits at the top without taking touches and closes on a touch outside it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStatementActivityTest {

    @Test
    public void showsAtTheTopAndClosesOnAnOutsideTouch() {
        PermissionStatementActivity page = Robolectric.buildActivity(PermissionStatementActivity.class).setup().get();
        WindowManager.LayoutParams params = page.getWindow().getAttributes();
        // The flag is tested with a bit mask, since other window flags may be set too.
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
        assertFalse(page.isFinishing());
        // The times and coordinates are all zero; the action, ACTION_OUTSIDE, is what the page
        // reacts to.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(page.isFinishing());
    }
}
