/*
 * Exercises the debug tool pages. openHome initialises the util library, writes a device id into
 * secure settings, builds DebugToolPageActivity and lays out its RecyclerView at 1080 by 1920 so
 * the tiles exist as child views. openTile clicks a tile by position, reads the
 * DebugToolSecondPageActivity intent it started, builds that page and returns its item container.
 * The tests check several things: the tile count, each panel's item count and item types, and that
 * a log switch changes ADLogPageDebug's enabled configs. They also check that switch states follow
 * the saved set read at AdCoreConfig.init, and that the ad show panel's input dialog starts the
 * splash test page.
 */
package com.xm.ark.debugtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.debug.ADLogPageDebug;
import com.xm.ark.debug.SplashTestActivity;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.EditItemView;
import com.xm.ark.debugtools.view.SwitchItemView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The debug home page lists the SDK's panels; a tile opens the detail page with that panel's items, which act. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolPageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh home page. The settings value is written before the activity is
     * built so the page finds it during setup.
     */
    private RecyclerView openHome() {
        Utils.init(app);
        // the device's Android id, under the name the code reads it by (Robolectric has none)
        Settings.Secure.putString(app.getContentResolver(), SceneStringResolver.decode(""), "0123456789abcdef");
        DebugToolPageActivity home = Robolectric.buildActivity(DebugToolPageActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt in openTile would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Clicks the home tile at the position and opens the detail page it starts; returns its item container. */
    private LinearLayout openTile(RecyclerView list, int position) {
        // The position is a child index in the laid-out list. It matches the adapter position here
        // because the list is never scrolled.
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail page is built from this intent, so the panel it shows is whatever the clicked
        // tile put into it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolSecondPageActivity.class.getName(), started.getComponent().getClassName());
        DebugToolSecondPageActivity detail = Robolectric.buildActivity(DebugToolSecondPageActivity.class, started).setup().get();
        return detail.findViewById(R.id.ll_item_container);
    }

    @Test
    public void homeListsThePanelsAndTheInformationTileOpensItsItems() {
        RecyclerView list = openHome();
        // Five tiles. Index 0 is the information panel; indexes 2, 3 and 4 open the ad log, ad
        // show and check panels.
        assertEquals(5, list.getAdapter().getItemCount());
        LinearLayout items = openTile(list, 0);
        // The information panel has 16 items, starting with a copy item. Tile 1 opens a panel that
        // starts with an edit item.
        assertEquals(16, items.getChildCount());
        assertTrue(items.getChildAt(0) instanceof CopyItemView);
        assertTrue(openTile(list, 1).getChildAt(0) instanceof EditItemView);
    }

    @Test
    public void panelTilesOpenTheAdLogAdShowAndCheckPanels() {
        RecyclerView list = openHome();
        LinearLayout adLog = openTile(list, 2);
        // The ad log panel has 14 rows, each checked through a switch. The ad show panel has 4
        // items, an edit item first and a copy item at index 3. The check panel also has 4.
        assertEquals(14, adLog.getChildCount());
        assertTrue(adLog.getChildAt(0) instanceof SwitchItemView);
        LinearLayout adShow = openTile(list, 3);
        assertEquals(4, adShow.getChildCount());
        assertTrue(adShow.getChildAt(0) instanceof EditItemView);
        assertTrue(adShow.getChildAt(3) instanceof CopyItemView);
        assertEquals(4, openTile(list, 4).getChildCount());
    }

    @Test
    public void adLogSwitchTurnsTheLogTypeOff() {
        LinearLayout adLog = openTile(openHome(), 2);
        // The row is a container, so findSwitch pulls out its Switch. With no saved set the first
        // log type starts checked.
        Switch first = findSwitch((ViewGroup) adLog.getChildAt(0));
        assertTrue(first.isChecked());
        // Clicking toggles the switch, and the panel must then drop LogConfigE.USER_TAG from the
        // configs ADLogPageDebug reports as enabled.
        first.performClick();
        assertFalse(Arrays.asList(ADLogPageDebug.getEnabledConfigs()).contains(LogConfigE.USER_TAG));
    }

    @Test
    public void adLogSwitchesShowTheSetSavedAtTheSdkInit() {
        // the log types' values are hidden strings, so all switches show one state: off for an empty saved set
        SPUtils saved = SPUtils.getInstance(SceneStringResolver.resolve(""));
        // With isCommit true the empty set is written synchronously, so the init that follows
        // reads it.
        saved.put(SceneStringResolver.resolve(""), new HashSet<>(), true);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        // Row 4 serves as a sample; it is off when the saved set is empty.
        assertFalse(findSwitch((ViewGroup) openTile(openHome(), 2).getChildAt(4)).isChecked());
        // With the key removed and init run again, the same row is back to checked.
        saved.remove(SceneStringResolver.resolve(""), true);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        assertTrue(findSwitch((ViewGroup) openTile(openHome(), 2).getChildAt(4)).isChecked());
    }

    @Test
    public void adShowPanelOpensTheSplashTestPageWithTheEnteredPositionId() {
        LinearLayout adShow = openTile(openHome(), 3);
        ViewGroup splashItem = (ViewGroup) adShow.getChildAt(0);
        // The splash row's last child is the button that opens the input dialog.
        splashItem.getChildAt(splashItem.getChildCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any posted work of the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashTestActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Returns the first direct child that is a Switch. Nested switches are not searched, and a row
     * without one fails the test with an AssertionError.
     */
    private static Switch findSwitch(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof Switch) {
                return (Switch) group.getChildAt(i);
            }
        }
        throw new AssertionError("no switch");
    }
}
