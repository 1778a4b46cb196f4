package com.xm.ark.adcore.ad.view.banner_render;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner container takes the height that the advanced ad view's shape asks for, once the view is measured. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedBannerRenderTest {

    @Test
    public void containerWaitsForTheMeasuredAdView() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        View advanceView = new View(RuntimeEnvironment.getApplication());
        new AdvancedBannerRender(container).tryAndShow(advanceView);

        // the first layout comes before the ad view has a size
        advanceView.getViewTreeObserver().dispatchOnGlobalLayout();
        container.layout(0, 0, 320, 100);
        advanceView.layout(0, 0, 320, 180);
        advanceView.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(180, container.getLayoutParams().height);
    }
}
