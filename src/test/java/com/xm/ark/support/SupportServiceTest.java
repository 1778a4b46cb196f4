/*
 * Checks that the support service handed out by ModuleService is a SupportService and that each of
 * its four screen-opening calls starts the expected activity. Robolectric records every activity
 * started on the application, and getNextStartedActivity takes them off in the order they were
 * started. Each call is therefore followed at once by the read of its own intent.
 */
package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.idiom_answer.IdiomAnswerActivity;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.wheel.WheelActivity1;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK init hands out SupportService, which opens the welfare screens. */
@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void supportServiceOpensTheWelfareScreens() {
        // The lookup is by interface. The instanceof check pins the test to the concrete class the
        // registry returns, so a different registration fails here before any screen is opened.
        ISupportService service = ModuleService.getService(ISupportService.class);
        assertTrue(service instanceof SupportService);

        service.openSignFuliActivity(app, new Intent());
        // Each call gets the bare application context and an empty intent. The shadow queue hands
        // back the earliest unread intent, so moving a call away from its read would pair each
        // activity name with the wrong intent.
        Intent signFuli = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneSdkSignFuliActivity.class.getName(), signFuli.getComponent().getClassName());
        service.openWheel(app, new Intent());
        assertEquals(WheelActivity1.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Unlike the other three calls, launchWithdrawActivity takes no intent.
        service.launchWithdrawActivity(app);
        assertEquals(WithdrawActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.launchIdiomAnswer(app, new Intent());
        assertEquals(IdiomAnswerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
