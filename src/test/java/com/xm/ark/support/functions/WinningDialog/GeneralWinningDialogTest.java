/*
 * Opens the reward popup activity with a GeneralWinningDialogBean serialised to JSON, as its
 * launcher does. It then checks the reward text, the second unit label, the close button, the
 * countdown close, the response to a close-ad answer posted on EventBus, and the release of the
 * close-ad worker on destroy. The open helper sets up the activity and advances the main looper by
 * a second so that delayed UI work runs before any assertion. The last test builds the activity
 * itself because it needs the controller to destroy it.
 */
package com.xm.ark.support.functions.WinningDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** The reward popup shows the coins of the bean it is given, closes by its close button and then releases its ads. */
@RunWith(RobolectricTestRunner.class)
public class GeneralWinningDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MMKV.initialize(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
    }

    /** As WebActionDispatcher opens it: the bean as JSON under the dialog's key. */
    private GeneralWinningDialog open(GeneralWinningDialogBean bean) {
        Intent intent = new Intent(app, GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, JSON.toJSONString(bean));
        GeneralWinningDialog dialog = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup().get();
        // Advances Robolectric's main-looper clock by one second, so posted and delayed work runs
        // before the caller reads any views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog;
    }

    @Test
    public void showsTheRewardAndClosesOnItsCloseButton() {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(320);
        GeneralWinningDialog dialog = open(bean);
        // The ticker must show the bare number given to setReward.
        assertEquals("320", ((TickerView) dialog.findViewById(R.id.sceneAdSdk_ticker_view)).getText().toString());
        View close = dialog.findViewById(R.id.sceneAdSdk_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        // performClick runs the close listener at once, and the activity must be finishing
        // afterwards.
        close.performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aRewardTipShowsTheSecondUnitWithTheRewardsOwnUnit() {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(320);
        // With both a unit and a tip set, the second unit label becomes visible and repeats the
        // reward's own unit text.
        bean.setRewardUnit("积分");
        bean.setRewardTip("about 0.03 yuan");
        GeneralWinningDialog dialog = open(bean);
        TextView secondUnit = dialog.findViewById(R.id.general_winning_unit2);
        assertEquals(View.VISIBLE, secondUnit.getVisibility());
        assertEquals("积分", secondUnit.getText().toString());
    }

    @Test
    public void aCloseAdAnswerWithoutACloseAdPositionClosesTheDialog() {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(10);
        GeneralWinningDialog dialog = open(bean);
        // as SignInDialogController hands on the server's answer to show a close ad
        SignInShowAdBean answer = new SignInShowAdBean();
        // The answer asks for a close ad (isShow 1), while the bean sets no close-ad position, so
        // the dialog finishes instead of showing an ad.
        answer.setIsShow(1);
        // The check follows the post with no looper idling, so the dialog must handle the event on
        // the posting thread.
        EventBus.getDefault().post(new SignInShowAdEvent(1, answer));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void countdownCloseShowsTheCloseButtonWhenItRunsOut() {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(10);
        // closeType 1 hides the close button behind a countdown until the countdown ends.
        bean.setCloseType(1);
        GeneralWinningDialog dialog = open(bean);
        View close = dialog.findViewById(R.id.sceneAdSdk_close);
        View countdown = dialog.findViewById(R.id.sceneAdSdk_count_down_close);
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.VISIBLE, countdown.getVisibility());
        long end = System.currentTimeMillis() + 10_000;
        // Advances the main looper in 100 ms steps for up to ten seconds of wall time until the
        // close button appears, so the test does not assume the countdown's length.
        while (close.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Once the countdown runs out the two views swap: the close button is shown and the
        // countdown is hidden.
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void closingTheDialogReleasesItsCloseAd() throws Exception {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setReward(10);
        // With a close-ad position set, the dialog keeps an AdWorker in closeDialogAdWorker, which
        // is read below.
        bean.setCloseDialogPosition("close-position");
        Intent intent = new Intent(app, GeneralWinningDialog.class)
                .putExtra(GeneralWinningDialog.CONFIG_STRING, JSON.toJSONString(bean));
        // setup takes the activity to resumed. The controller is kept so that the test can destroy
        // the activity later.
        ActivityController<GeneralWinningDialog> controller = Robolectric.buildActivity(GeneralWinningDialog.class, intent).setup();
        // The worker is read by reflection. Renaming the field makes this throw
        // NoSuchFieldException, and a null value fails at isFinished.
        Field field = GeneralWinningDialog.class.getDeclaredField("closeDialogAdWorker");
        field.setAccessible(true);
        AdWorker closeAd = (AdWorker) field.get(controller.get());

        // destroy takes the activity through pause, stop and destroy. The idle that follows runs
        // any teardown posted to the main looper before the worker is checked.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closeAd.isFinished());
    }
}
