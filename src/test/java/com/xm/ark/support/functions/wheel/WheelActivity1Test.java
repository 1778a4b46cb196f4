/*
 * Exercises the lottery wheel screen through its activity, its fragment and its EventBus traffic.
 * The first test waits for the screen's own data request to fail, then feeds data and a draw
 * result as WheelEvent posts. It advances the looper past the spin to see the remaining count
 * update and the coin popup start. The second test opens the screen through the support service
 * with the data in the intent, so it needs no wait, and checks that a red-packet prize leads to
 * RedPacketDialog instead of the coin popup.
 */
package com.xm.ark.support.functions.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.wheel.data.WheelDataBean;
import com.xm.ark.support.functions.wheel.data.WheelLotteyDarwBean;
import com.xm.ark.support.functions.wheel.dialog.RedPacketDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/** The wheel page, opened as MainPresenter opens it, shows its fragment and follows the wheel events. */
@RunWith(RobolectricTestRunner.class)
public class WheelActivity1Test {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wheelPageShowsItsDataAndSpinsToTheWonPrize() {
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        WheelActivity1 activity = Robolectric.buildActivity(WheelActivity1.class,
                new Intent(app, WheelActivity1.class)).setup().get();
        WheelFragment fragment = (WheelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_root);
        TextView remain = activity.findViewById(R.id.wheel_remain_tv);
        String loadFail = app.getString(R.string.sceneadsdk_wheel_load_fail);
        // Polls in 50 ms looper steps, for at most 20 seconds of wall time, until the
        // remaining-count view shows the load-fail text.
        long end = System.currentTimeMillis() + 20_000;
        while (!loadFail.contentEquals(remain.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("without a server the data request ends in its failure event", loadFail, remain.getText().toString());

        // Three spins left, four prize slots with ids 1 to 4 and empty image urls, and one extra
        // reward.
        WheelDataBean data = new WheelDataBean();
        data.setRemainCount(3);
        ArrayList<WheelDataBean.Configs> configs = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            WheelDataBean.Configs config = new WheelDataBean.Configs();
            config.setId(id);
            config.setImg("");
            configs.add(config);
        }
        data.setConfigs(configs);
        ArrayList<WheelDataBean.ExtConfigs> extConfigs = new ArrayList<>();
        WheelDataBean.ExtConfigs ext = new WheelDataBean.ExtConfigs();
        ext.setReward("50");
        extConfigs.add(ext);
        data.setExtConfigs(extConfigs);
        // Posted with 3, the event carries the wheel data. The remaining count and one child per
        // extra reward appear at once, with no looper idling.
        EventBus.getDefault().post(new WheelEvent(3, data));
        assertEquals(app.getString(R.string.sceneadsdk_wheel_remain_count, 3), remain.getText().toString());
        ViewGroup extContainer = activity.findViewById(R.id.wheel_ext_reward_container);
        assertEquals(1, extContainer.getChildCount());

        WheelLotteyDarwBean result = new WheelLotteyDarwBean();
        result.setId(3);
        result.setReward(88);
        result.setRemainCount(2);
        // Posted with 6, the event carries a draw result: prize id 3, 88 coins and 2 spins left.
        // While the wheel turns, the fragment consumes back presses.
        EventBus.getDefault().post(new WheelEvent(6, result));
        assertTrue("back is held while the wheel turns", fragment.onBackPress());

        // Six seconds of looper time let the spin end. Back is then released, the count drops to
        // 2, and the winning popup is started with the 88-coin bean.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(fragment.onBackPress());
        assertEquals(app.getString(R.string.sceneadsdk_wheel_remain_count, 2), remain.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GeneralWinningDialog.class.getName(), next.getComponent().getClassName());
        GeneralWinningDialogBean bean = (GeneralWinningDialogBean) next.getSerializableExtra(GeneralWinningDialog.CONFIG_JSON_OBJECT);
        assertEquals(88, bean.getReward());
    }

    @Test
    public void wheelOpenedWithItsDataStartsFromItAndARedPacketPrizeOpensTheRedPacket() {
        // Slot 2 gets reward type 2 and the others get 1; the draw below lands on slot 2.
        WheelDataBean data = new WheelDataBean();
        data.setRemainCount(5);
        ArrayList<WheelDataBean.Configs> configs = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            WheelDataBean.Configs config = new WheelDataBean.Configs();
            config.setId(id);
            config.setImg("");
            config.setRewardType(id == 2 ? 2 : 1);
            configs.add(config);
        }
        data.setConfigs(configs);
        // openWheel starts the activity from the application. The started intent, carrying the
        // data, is taken from the shadow and used to build the screen, so the count of 5 shows
        // without any event.
        ModuleService.getService(ISupportService.class).openWheel(JSON.toJSONString(data), new SceneAdPath());
        WheelActivity1 activity = Robolectric.buildActivity(WheelActivity1.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView remain = activity.findViewById(R.id.wheel_remain_tv);
        assertEquals(app.getString(R.string.sceneadsdk_wheel_remain_count, 5), remain.getText().toString());

        WheelLotteyDarwBean result = new WheelLotteyDarwBean();
        result.setId(2);
        result.setReward(30);
        result.setRemainCount(4);
        EventBus.getDefault().post(new WheelEvent(6, result));
        // The end of the spin is expected to throw from the looper with Lottie's parse failure.
        // The checks after it show that the red packet dialog was created before that point and
        // that no coin popup started.
        IllegalStateException stop = assertThrows(IllegalStateException.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)));
        assertEquals("the hidden Lottie asset stops it", "Unable to parse composition", stop.getMessage());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        assertEquals("no coin popup", null, shadowOf(activity).getNextStartedActivity());
    }
}
