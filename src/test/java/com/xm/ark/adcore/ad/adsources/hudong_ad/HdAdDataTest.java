package com.xm.ark.adcore.ad.adsources.hudong_ad;

import android.view.View;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServiceHub;

/** A tapped interactive ad hands the page that it opens a close task; an ad built without a listener closes quietly. */
@RunWith(RobolectricTestRunner.class)
public class HdAdDataTest {

    @Test
    public void thePageThatATappedAdOpensClosesWithoutAListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        new HdAdData(new HdAdBean(), null).bindClick(view);
        view.performClick();
        ServiceHub.getInstance().getCloseListener().onClose();
    }
}
