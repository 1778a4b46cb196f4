/*
 * Lays a reward icon out at 200 by 100 pixels, draws it onto a bitmap canvas of the same size, and
 * checks that the draw leaves the canvas save count unchanged.
 */
package com.xm.ark.adcore.base.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reward icon draws its gold coin through a mask and leaves the canvas as it found it. */
@RunWith(RobolectricTestRunner.class)
public class DayRewardIconTest {

    @Test
    public void drawingTheMaskedCoinLeavesTheCanvasBalanced() {
        DayRewardIcon icon = new DayRewardIcon(RuntimeEnvironment.getApplication());
        icon.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        icon.layout(0, 0, 200, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        // Taken before drawing, so any save or layer the icon opens without a matching restore
        // shows up as a higher count afterwards.
        int saved = canvas.getSaveCount();
        icon.draw(canvas);
        assertEquals(saved, canvas.getSaveCount());
    }
}
