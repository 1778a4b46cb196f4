/*
 * Tests three dialogs hosted by a plain Activity. An EventBus subscriber registered around each
 * test records the reward and step-count events the dialogs post. Ad outcomes are simulated by
 * reading a dialog's private AdWorker through reflection and calling its listener directly.
 * Without a server, the real ad requests fail, and two tests advance the main looper until the
 * dialog has closed itself. The medal test shows the pocket dialog at step counts on each side of
 * its thresholds and checks the medal drawable chosen.
 */
package com.quavafen.stepaward.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.RewardEvent;
import com.quavafen.stepaward.business.event.StepCountEvent;
import com.quavafen.stepaward.module.dialog.newUser.NewUserRewardDialog;
import com.quavafen.stepaward.module.dialog.stepReward.StepRewardDialog;
import com.xm.ark.adcore.core.AdWorker;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.PocketMedalDialog;

/** The new-user reward, the step reward and the pocket-step medal dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest {

    public static class Events {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onReward(RewardEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onSteps(StepCountEvent event) {
            received.add(event);
        }
    }

    private final Events events = new Events();
    private Activity activity;

    @Before
    public void setUp() {
        // A bare Activity is enough as the dialogs' window host.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from delivering later tests' events to an Events
        // object from an earlier test.
        EventBus.getDefault().unregister(events);
    }

    /**
     * getDeclaredField only searches the dialog's own class. A field declared in a superclass
     * throws NoSuchFieldException, and a field that is not an AdWorker throws ClassCastException.
     */
    private static AdWorker worker(Object dialog, String field) throws Exception {
        Field f = dialog.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (AdWorker) f.get(dialog);
    }

    @Test
    public void newUserDialogPostsRewardEventWhenTheRewardVideoCloses() throws Exception {
        NewUserRewardDialog dialog = new NewUserRewardDialog(activity, "0.3");
        dialog.show();
        assertEquals("0.3", ((TextView) dialog.findViewById(R.id.rmb_num)).getText().toString());

        // Closing the reward video is simulated directly. The 600 ms of looper time lets any
        // delayed work after the close run before the checks.
        worker(dialog, "rewardAdWorker").getAdListener().onAdClosed();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        // findFirst().get() throws NoSuchElementException if no RewardEvent reached the
        // subscriber.
        RewardEvent event = (RewardEvent) events.received.stream().filter(e -> e instanceof RewardEvent).findFirst().get();
        assertEquals("0.3", event.getParams().getString(""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newUserDialogClosesWhenItsRewardVideoFails() {
        NewUserRewardDialog dialog = new NewUserRewardDialog(activity, "0.3");
        dialog.show();
        // without a server the reward video's request fails
        long end = System.currentTimeMillis() + 20_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stepRewardDialogGrantsItsStepsAfterTheRewardVideo() throws Exception {
        // The starting total is read first because stored step counts can remain from earlier
        // tests in the same sandbox.
        int before = new StepUtils(activity).getTotalStepNum();
        StepRewardDialog dialog = new StepRewardDialog(activity, 500, 1, "double");
        boolean[] finished = new boolean[1];
        dialog.setRewardListener(new StepRewardDialog.RewardListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onVideoFinish() {
                finished[0] = true;
            }
        });
        dialog.show();
        dialog.findViewById(R.id.watch_video_btn).performClick();

        // The reward is finished without a real video, straight after the button click.
        worker(dialog, "adWorker").getAdListener().onRewardFinish();

        assertTrue(finished[0]);
        // The stored total must grow by exactly the 500 steps given to the dialog. For example,
        // 1200 before gives 1700 after.
        assertEquals(before + 500, new StepUtils(activity).getTotalStepNum());
        // The last event recorded must be a StepCountEvent that carries the new total. Any other
        // event posted later would make this cast throw.
        assertEquals(before + 500, ((StepCountEvent) events.received.get(events.received.size() - 1)).getStepCount());
        // its own ad request fails without a server and closes it; waited for, so that it doesn't land in the next test
        long end = System.currentTimeMillis() + 20_000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    @Test
    public void pocketMedalFollowsTheStepThresholds() {
        // Each pair is a step count and the medal it must produce: 20 gives medal 1, 21 and 89
        // give medal 2, and 90 gives medal 3. This pins both boundaries, 20/21 and 89/90.
        int[][] cases = {{20, R.mipmap.img_pocket_step_medal1}, {21, R.mipmap.img_pocket_step_medal2},
                {89, R.mipmap.img_pocket_step_medal2}, {90, R.mipmap.img_pocket_step_medal3}};
        for (int[] c : cases) {
            PocketMedalDialog.showCongratulation(activity, c[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView medal = dialog.findViewById(R.id.iv_medal);
            // The message carries the step count, so a failure names its case. The drawable is
            // compared by the resource id it was created from.
            assertEquals("steps " + c[0], c[1], shadowOf(medal.getDrawable()).getCreatedFromResId());
            // Each dialog is confirmed and closed before the next case, so getLatestDialog returns
            // the new one on the next pass.
            dialog.findViewById(R.id.tv_confirm_btn).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
