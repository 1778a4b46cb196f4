/*
 * Runs CheckManager.init against a Robolectric activity and reads its findings. In
 * getStatusResults, a code of Integer.MIN_VALUE marks a critical item. With the default package
 * info, no item is critical, getResults is non-empty and no dialog appears. When the package's
 * requested permissions are cut to INTERNET alone, exactly one critical item remains, naming
 * ACCESS_NETWORK_STATE. init then shows a CheckStandardDialog whose result text starts with that
 * permission and whose ok button closes it.
 */
package com.xm.ark.debug.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.standard.CheckStandardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The integration check finds what is missing; a critical problem opens the standard-check dialog with it. */
@RunWith(RobolectricTestRunner.class)
public class CheckManagerTest {

    @Test
    public void completeSetupHasNoCriticalProblemAndShowsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckManager.getInstance().init(activity);
        // Every status result must carry a code other than Integer.MIN_VALUE, the value the tests
        // treat as critical.
        for (CheckResult result : CheckManager.getInstance().getStatusResults()) {
            assertTrue(result.code != Integer.MIN_VALUE);
        }
        assertTrue(CheckManager.getInstance().getResults().iterator().hasNext());
        // No dialog is shown when nothing is critical.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingPermissionIsCriticalAndTheDialogShowsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Replacing requestedPermissions in the shadow package info makes the check see a manifest
        // asking only for INTERNET. It must happen before init, which reads the list.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .requestedPermissions = new String[]{Manifest.permission.INTERNET};
        CheckManager.getInstance().init(activity);
        // Counting rather than stopping at the first match shows ACCESS_NETWORK_STATE is the only
        // critical item, not just one of several.
        int critical = 0;
        for (CheckResult result : CheckManager.getInstance().getStatusResults()) {
            if (result.code == Integer.MIN_VALUE) {
                critical++;
                assertEquals(Manifest.permission.ACCESS_NETWORK_STATE, result.value);
            }
        }
        assertEquals(1, critical);
        // The dialog is read right after init without idling, so init shows it directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CheckStandardDialog);
        String shown = ((TextView) dialog.findViewById(R.id.result)).getText().toString();
        assertTrue(shown.startsWith(Manifest.permission.ACCESS_NETWORK_STATE));
        // The ok button dismisses the dialog.
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
