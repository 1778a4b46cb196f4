/*
 * Exercises the once-a-day limits of ExtraRewardController's play-end dialog and ExitTipHandle's
 * back-press intercept, using beans built by a helper. The play-end record is kept per module name
 * and compared with today. setUp therefore aligns Robolectric's clock with the real clock before
 * any check.
 */
package com.xm.ark.support.functions.extra_reward;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;

import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.support.functions.extra_reward.controller.ExitTipHandle;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The play-end popup shows once a day per module when no reward is left; the exit tip intercepts back once a day while one is. */
@RunWith(RobolectricTestRunner.class)
public class ExtraRewardControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the framework's DateUtils reads Robolectric's clock, which starts at the epoch (making "never shown", time 0, today);
        // the controller records the real time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private static AdModuleExcitationBean bean(String module, int usableAwards) {
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName(module);
        bean.setUsableAwardCount(usableAwards);
        // The exit-popup switch is on in every bean, so only the module name and the remaining
        // reward count change between cases.
        bean.setExitPopupSwitch(1);
        return bean;
    }

    @Test
    public void playEndDialogByTheLastShownTime() {
        // One controller serves every check, so the record made below affects the checks after it.
        ExtraRewardController controller = ExtraRewardController.getIns(app);
        assertFalse("rewards left", controller.needShowPlayEndDialog(bean("wheel", 2)));
        // An empty module name refuses the dialog even with no rewards left.
        assertFalse("no module", controller.needShowPlayEndDialog(bean("", 0)));
        // No rewards left and nothing recorded for wheel today, so the dialog should show.
        assertTrue(controller.needShowPlayEndDialog(bean("wheel", 0)));

        // Stores the current time for wheel. The next checks compare it with today on the aligned
        // clock.
        controller.recordLastAutoShowRewardDialogTime("wheel");
        assertFalse("shown today", controller.needShowPlayEndDialog(bean("wheel", 0)));
        // The record is per module: idiom has none, so its dialog still shows.
        assertTrue("other module", controller.needShowPlayEndDialog(bean("idiom", 0)));
    }

    @Test
    public void exitTipInterceptsBackOnceADay() {
        // A fully set-up activity hosts the dialog the intercept shows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse("no reward left", ExitTipHandle.Intercept(activity, bean("quiz", 0)));
        // With one reward left, the intercept returns true and shows a DayRewardExitTipDialog.
        assertTrue(ExitTipHandle.Intercept(activity, bean("quiz", 1)));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DayRewardExitTipDialog);
        // A second call on the same day, for the same module, returns false.
        assertFalse("already shown today", ExitTipHandle.Intercept(activity, bean("quiz", 1)));
    }
}
