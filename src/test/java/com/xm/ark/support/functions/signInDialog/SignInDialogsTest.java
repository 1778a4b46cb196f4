/*
 * Drives the sign-in popups under Robolectric: each test builds the popup activity with its bean
 * in the intent, lets the main looper run, then checks views by their text or by the resource id
 * their background was created from. Coin awards and double results arrive later as EventBus
 * posts, so a popup must already be set up before a test posts to it. setUp initialises MMKV and
 * the ad core config before each test, ahead of any popup being built.
 */
package com.xm.ark.support.functions.signInDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sign-in popups show the signed days and the coins, and follow the sign-in events. They are opened with the
 * bean under their own key, as SupportService puts it (its following ad-path extra has the same hidden key).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
    }

    /**
     * Binds the intent to the given activity class and runs the full create-start-resume cycle. It
     * then advances the paused main looper by one second, so delayed work scheduled during setup
     * has run before the caller reads any view.
     */
    private <T extends Activity> T open(Class<T> dialog, Intent intent) {
        T activity = Robolectric.buildActivity(dialog, intent.setClass(app, dialog)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Advances the looper another second before reading, so updates scheduled by an event posted
     * just before have run. Callers therefore get the text finally shown rather than an earlier
     * one.
     */
    private String ticker(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) activity.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString();
    }

    @Test
    public void signInShowsTheSignedDaysAndAddsTheAwardedCoins() {
        // One signed day of three: day 1 is lit, day 2 is unlit, the third slot still shows the
        // closed award, and the close button stays hidden.
        SignInDialog dialog = openSignIn(1);
        assertEquals("50", ticker(dialog));
        assertEquals(R.mipmap.scenesdk_signin_3day_signin_icon, background(dialog, R.id.tv_sign_3count_point1));
        assertEquals(R.mipmap.scenesdk_signin_3day_no_signin_icon, background(dialog, R.id.tv_sign_3count_point2));
        assertEquals(R.mipmap.scenesdk_signin_5yuan_award, background(dialog, R.id.iv_sign_3day_point3));
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_dialog_close_btn).getVisibility());
        // The award adds to the shown coins: 50 from the bean plus 30 from the event gives 80.
        EventBus.getDefault().post(new SignInJddDataEvent(2, award(30)));
        assertEquals("80", ticker(dialog));
    }

    @Test
    public void theThirdSignedDayOpensTheRedPacketAndAwardsGoToAToast() {
        // With three signed days, day 2 is lit, the third slot shows the opened red packet, and
        // the close button is visible.
        SignInDialog dialog = openSignIn(3);
        assertEquals(R.mipmap.scenesdk_signin_3day_signin_icon, background(dialog, R.id.tv_sign_3count_point2));
        assertEquals(R.mipmap.scenesdk_open_5rmb_redpack, background(dialog, R.id.iv_sign_3day_point3));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_dialog_close_btn).getVisibility());
        // Taken as a baseline so that only the toast caused by the post below is counted.
        int toasts = ShadowToast.shownToastCount();
        EventBus.getDefault().post(new SignInJddDataEvent(2, award(30)));
        // Here the 30-coin award does not reach the ticker, which stays at the bean's 50; it
        // produces exactly one new toast instead.
        assertEquals("50", ticker(dialog));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void qzxShowsItsTitleAndDoublesTheCoinsWhenTheDoubleSucceeds() {
        // Unlike the other popups, this one takes the bean object itself as the intent extra
        // rather than a JSON string.
        QzxSignInDialogBean bean = new QzxSignInDialogBean();
        bean.setReward(60);
        bean.setSignInTitle("2");
        QzxSignInDialog dialog = open(QzxSignInDialog.class, new Intent().putExtra(QzxSignInDialog.CONFIG_JSON_OBJECT, bean));
        assertEquals("60", ticker(dialog));
        assertEquals("2", ((TextView) dialog.findViewById(R.id.sceneadsdk_signInTitle)).getText().toString());
        // The event built with 1 doubles the shown coins: 60 becomes 120.
        EventBus.getDefault().post(new SignInDataEvent(1));
        assertEquals("120", ticker(dialog));
    }

    @Test
    public void zjtxDoubleRequestPostsItsStartAndFailureEvents() throws Exception {
        // Registers a recorder on the default bus and asks the controller for a double. It then
        // polls the looper in 50 ms steps, for up to 20 seconds of wall time, until two events
        // have arrived. The expected sequence is 0 for the start, then 2 for the failure.
        ZjtxEvents subscriber = new ZjtxEvents();
        List<Integer> events = subscriber.whats;
        EventBus.getDefault().register(subscriber);
        try {
            ZjtxSignInDialogController.getIns(app).postDouble();
            long end = System.currentTimeMillis() + 20_000;
            while (events.size() < 2 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        } finally {
            // Unregistered in finally, so a failed or timed-out wait leaves no subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals(Arrays.asList(0, 2), events);
    }

    @Test
    public void zjtxWithoutSignInDataClosesAtOnce() {
        // An intent with no sign-in data makes the dialog finish during setup.
        assertTrue(open(ZjtxSignInDialog.class, new Intent()).isFinishing());
    }

    public static class ZjtxEvents {
        final List<Integer> whats = new ArrayList<>();

        @Subscribe
        public void on(ZjtxSignInDataEvent event) {
            whats.add(event.getWhat());
        }
    }

    private SignInDialog openSignIn(int signedDays) {
        SignInDialogBean bean = new SignInDialogBean();
        bean.setReward(50);
        bean.setSign3WithCount(signedDays);
        // The bean goes in as a fastjson string under CONFIG_STRING, with a fixed 50-coin reward
        // so that tests differ only in their signed days.
        return open(SignInDialog.class, new Intent().putExtra(SignInDialog.CONFIG_STRING, JSON.toJSONString(bean)));
    }

    /**
     * Returns the drawable resource the view's background was loaded from, which lets tests
     * compare backgrounds by id.
     */
    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static SignInJddAwardBean award(int coin) {
        SignInJddAwardBean award = new SignInJddAwardBean();
        award.setCoinCount(coin);
        return award;
    }
}
