/*
 * Drives the main activity on top of the manifest's Application. Tab lists are stored in UserPrefs
 * as fastjson text, and the activity builds its tab bar and pager from them. A tab's id and type
 * decide its page, and some tabs get no page or open an activity instead. The agreement is kept in
 * the "step_award_app" preferences. Tests that must skip the privacy dialog call setPrivacyAgreed
 * first, and tearDown clears those preferences so no later test starts already agreed.
 * MainPresenter is also tested on its own, against an activity that was built but never set up,
 * for the tab-to-page mapping and the float-button updates.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepAwardApplication;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.dialog.newUser.NewUserGiftDialog;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fragment.IdiomFragment;
import com.quavafen.stepaward.module.fragment.KsVideoFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.mine.MineFragment;
import com.quavafen.stepaward.module.mine.PocketStepMineFragment;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.xm.ark.content.ContentApi;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.support.functions.wheel.WheelActivity1;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MainPresenter;
import unnamed.UserPrefs;

/** The launcher shows the privacy agreement first, then the server-driven tabs (from the cache here). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // what androidx.startup does on a device: WorkManager starts from the manifest's provider
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void tearDown() {
        // the agreement outlives the test in the sandbox's preference cache; later tests start before it
        app.getSharedPreferences("step_award_app", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * These tabs carry only id, type, index and title, which are all the fields the activity and
     * presenter tests rely on.
     */
    private static MainTabBean tab(int id, int type, int index, String title) {
        MainTabBean bean = new MainTabBean();
        bean.setId(id);
        bean.setType(type);
        bean.setIndex(index);
        bean.setTitle(title);
        return bean;
    }

    /**
     * Each pass advances 50 ms of looper time, until the condition holds or 20 s of real time
     * pass. Callers assert afterwards, so a timeout shows up as a normal failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void firstStartAsksForTheAgreementThenShowsTheCachedTabs() {
        // The three tabs are steps (id 7), welfare (id 0) and wheel (type 6), in index order 0, 1,
        // 2.
        new UserPrefs(app).setValue(JSON.toJSONString(Arrays.asList(
                tab(7, 1, 0, "steps"), tab(0, 1, 1, "welfare"), tab(6, 6, 2, "wheel"))));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        LinearLayout tabBar = activity.findViewById(R.id.main_tab_bar);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        // While the agreement is open, the activity has not yet built any tabs.
        assertEquals("nothing starts before the agreement", 0, tabBar.getChildCount());

        dialog.findViewById(R.id.agree).performClick();
        assertTrue(StepAwardApplication.isPrivacyAgreed(app));
        // The content SDK replaces its empty placeholder API only once the Application's init has
        // run, and here that happens through the agree click.
        assertFalse("the Application's init ran", ContentSdk.api() instanceof ContentApi.EmptyContentApi);
        idleUntil(() -> tabBar.getChildCount() == 3);
        assertEquals(3, tabBar.getChildCount());
        assertEquals("steps", ((TextView) tabBar.getChildAt(0).findViewById(R.id.tab_name)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        // There are three tabs but only two pager pages, steps at 0 and welfare at 1, because the
        // type-6 tab gets no page.
        assertEquals("the wheel tab has no page", 2, pager.getAdapter().getCount());
        assertTrue(tabBar.getChildAt(0).isSelected());

        tabBar.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabBar.getChildAt(1).isSelected());

        // Clicking the wheel tab starts WheelActivity1 and leaves the pager on page 1, the last
        // page that was selected.
        tabBar.getChildAt(2).performClick();
        assertEquals("a tab of type 6 opens the wheel", WheelActivity1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first refusal is followed by another dialog, so the second getLatestDialog returns
        // that follow-up dialog. Its disagree button closes the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(StepAwardApplication.isPrivacyAgreed(app));
    }

    @Test
    public void eachTabOpensThePageMadeForItAndATabWithoutOneStays() {
        StepAwardApplication.setPrivacyAgreed(app);
        // Tab id 999 has no page, so the pager holds welfare at 0 and steps at 1. The three tab
        // positions therefore do not match the pager positions.
        new UserPrefs(app).setValue(JSON.toJSONString(Arrays.asList(
                tab(0, 1, 0, "welfare"), tab(999, 1, 1, "unknown"), tab(7, 1, 2, "steps"))));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        LinearLayout tabBar = controller.get().findViewById(R.id.main_tab_bar);
        idleUntil(() -> tabBar.getChildCount() == 3);
        ViewPager pager = controller.get().findViewById(R.id.main_view_pager);

        tabBar.getChildAt(2).performClick();
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof StepFragment);
        // Clicking the unknown tab leaves the pager on item 1, the steps page selected just
        // before.
        tabBar.getChildAt(1).performClick();
        assertEquals("the tab without a page keeps the shown one", 1, pager.getCurrentItem());
        controller.destroy();
    }

    @Test
    public void aRewardEventOfTheWebPageOpensTheNewUserPopup() throws Exception {
        StepAwardApplication.setPrivacyAgreed(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RewardEvent event = new RewardEvent();
        event.setType("");
        event.setData(new JSONObject().put("", "gift"));
        // The dialog is checked right after post with no idle, so the activity's subscriber must
        // show it during the post call itself.
        EventBus.getDefault().post(event);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewUserGiftDialog);
        assertEquals("gift", ((TextView) dialog.findViewById(R.id.gift_text)).getText().toString());
        controller.destroy();
    }

    @Test
    public void tabIdsAndTypesMapToTheirPages() {
        // The activity is built without setup, so its onCreate never runs. Only the presenter's
        // own logic is tested here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainPresenter presenter = new MainPresenter(activity, activity);
        // The tabs are given out of index order on purpose. The pages come back in index order,
        // and nine tabs yield eight pages.
        List<MainTabBean> tabs = new ArrayList<>(Arrays.asList(tab(3, 1, 5, "mine"), tab(0, 1, 0, "welfare"),
                tab(4, 1, 1, "idiom"), tab(7, 1, 2, "steps"), tab(19, 1, 3, "video"), tab(82, 1, 4, "pocket"),
                tab(0, 2, 6, "web"), tab(0, 3, 7, "none"), tab(0, 4, 8, "scene")));
        List<BaseFragment> pages = presenter.createTabFragments(tabs);
        List<Class<?>> classes = new ArrayList<>();
        for (Fragment page : (List<? extends Fragment>) (List<?>) pages) {
            classes.add(page.getClass());
        }
        assertEquals(Arrays.asList(FuLiFragment.class, IdiomFragment.class, StepFragment.class, KsVideoFragment.class,
                PocketStepMineFragment.class, MineFragment.class, SceneSdkWebFragment.class, EmptyFragment.class), classes);
        // The Mine tab is listed first but has index 5, and its reported index follows the sorted
        // list. The sign tab is welfare at 0.
        assertEquals("the Mine tab's index follows the sorted list", 5, presenter.getMineTabIndex());
        assertEquals(0, presenter.getSignTabIndex());
        // A null tab list gives a null page list, not an empty one.
        assertNull(presenter.createTabFragments(null));
    }

    @Test
    public void floatButtonUpdatesThatArriveAfterThePageIsGoneAreDropped() {
        // the float button's config request fails here, so the presenter uses the stored config: open, twice a day
        app.getSharedPreferences("float_window_ab", Context.MODE_PRIVATE).edit()
                .putString("config", "{\"open\":true,\"times\":2}").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        MainPresenter presenter = new MainPresenter(activity, activity);
        // The test has no assertion, so it passes as long as no exception escapes. destroy is
        // queued behind any main-thread work these two calls posted, and idle runs all of it in
        // order.
        presenter.initFloatWindow();
        presenter.checkFloatButton("steps");
        new Handler(Looper.getMainLooper()).post(presenter::destroy);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the stored config keeps the float button's open state out of later tests.
        app.getSharedPreferences("float_window_ab", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void backPressOnTheFirstExitOfTheDayGoesThroughTheExitCheck() {
        StepAwardApplication.setPrivacyAgreed(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The first back press of the day goes through the exit check, and with nothing waiting to
        // install, the activity finishes.
        activity.onBackPressed();
        assertTrue("no downloaded app waits for install, so the exit check lets it close", activity.isFinishing());

        // The second activity shares the same Application and preferences, so it sees that the
        // day's first exit has already happened.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertTrue("later exits of the same day close at once", again.isFinishing());
    }
}
