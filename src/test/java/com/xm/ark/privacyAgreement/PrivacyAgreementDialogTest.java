/*
 * Shows each privacy dialog from a real Robolectric activity and drives its agree and disagree
 * buttons. The first-run PrivacyAgreementDialog takes a confirm and a cancel callback that record
 * into the calls list. Agree closes it and runs confirm. Disagree runs neither callback and opens
 * a PrivacyAgreementAgainDialog, whose own buttons then choose cancel or confirm.
 * AdCoreConfig.backPrivacyAgreementAuthorize shows a BackPrivacyAgreementAuthorizeDialog that
 * disagree dismisses, and the version-change dialog closes and runs confirm on agree.
 */
package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The first-run agreement shown from an activity (agree runs the confirm callback, refuse offers a
 * second chance) and the re-authorise prompt that the web page opens through the facade. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementDialogTest {

    /**
     * Callbacks append "confirm" or "cancel". JUnit makes a new test instance per method, so each
     * test compares the whole list from empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void reAuthorisePromptFromTheFacadeClosesOnRefuse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The facade shows the dialog itself; the latest dialog in ShadowDialog is the one it
        // opened.
        AdCoreConfig.backPrivacyAgreementAuthorize(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BackPrivacyAgreementAuthorizeDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.disagree).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the dialog already showing, with no callback run, so each test starts from the same
     * state.
     */
    private PrivacyAgreementDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        dialog.showWithCallbacks(() -> calls.add("confirm"), () -> calls.add("cancel"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeRunsTheConfirmCallback() {
        PrivacyAgreementDialog dialog = show();
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        // Agree runs confirm exactly once and never cancel.
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void refuseShowsTheSecondChanceWhoseRefuseRunsTheCancelCallback() {
        PrivacyAgreementDialog dialog = show();
        dialog.findViewById(R.id.disagree).performClick();
        // After disagree and an idle, the second-chance dialog is showing while neither callback
        // has run yet.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyAgreementAgainDialog);
        assertTrue(again.isShowing());
        assertTrue(calls.isEmpty());
        again.findViewById(R.id.disagree).performClick();
        // Only the second dialog's disagree runs cancel, and it runs once.
        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void agreeOnTheSecondChanceRunsTheConfirmCallback() {
        PrivacyAgreementDialog dialog = show();
        dialog.findViewById(R.id.disagree).performClick();
        // No idle here, so the second dialog must already be the latest one right after the first
        // disagree click.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.agree).performClick();
        assertFalse(again.isShowing());
        // Agreeing on the second dialog leaves neither dialog showing.
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void changeNoticeAgreeClosesItAndRunsTheConfirmAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyAgreementVChangeDialog dialog = new PrivacyAgreementVChangeDialog(activity);
        // This local list shadows the field, which stays unused in this test.
        List<String> calls = new ArrayList<>();
        dialog.showWithCallbacks(() -> calls.add("confirm"), () -> calls.add("cancel"));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }
}
