/*
 * Drives the Mine fragment inside a bare FragmentActivity under Robolectric, feeding it a user and
 * a withdraw config by direct calls rather than through a network layer. Each test adds the
 * fragment and accepts the exception its commit throws. It then pushes data with updateUserInfo or
 * updateWithdrawConfig and idles the main looper, so posted view work runs before the views are
 * read. The first test reads the coin text and the withdraw rows and taps a row; the second reads
 * the private countdown timer by reflection and checks that destroying the activity clears it.
 */
package com.quavafen.stepaward.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.JbbWithdrawAbInfo;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The Mine tab shows the coins and withdraw amounts given to its view, asks for more coins where they fall short and
 * stops its withdraw countdown when it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Builds one withdraw option from the money text its row shows and the coins it costs.
     */
    private static WithdrawConfig.WithdrawListBean amount(String money, int coin) {
        WithdrawConfig.WithdrawListBean bean = new WithdrawConfig.WithdrawListBean();
        bean.setMoney(money);
        bean.setCoin(coin);
        return bean;
    }

    @Test
    public void showsCoinsAndAmountsAndStopsAWithdrawBeyondTheBalance() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // commitNow must throw here; if it returns, fail() ends the test, because every step
            // below depends on the state that the catch accepts.
            fail();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // the new-user sign tip's colour is a hidden string (README): its views are bound before it
        }

        UserInfo user = new UserInfo();
        user.setCoin(5000);
        fragment.updateUserInfo(user);
        WithdrawConfig config = new WithdrawConfig();
        // Two options: 0.3 for 3000 coins, which the 5000-coin balance covers, and 10 for 100000
        // coins, which it does not.
        config.setWithdrawList(Arrays.asList(amount("0.3", 3000), amount("10", 100000)));
        fragment.updateWithdrawConfig(config);
        // Runs what the two update calls posted to the main thread, so the coin text and the
        // withdraw rows are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("5000", ((TextView) fragment.getView().findViewById(R.id.tv_coin)).getText().toString());
        ViewGroup amounts = fragment.getView().findViewById(R.id.ll_withdraw_content);
        assertEquals(2, amounts.getChildCount());
        assertEquals("10", ((TextView) amounts.getChildAt(1).findViewById(R.id.tv_withdraw_money)).getText().toString());

        // Child 1 is the 10-for-100000 row, and 5000 is short of 100000, so the tap is expected to
        // open a dialog, which the next line checks.
        amounts.getChildAt(1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingTheTabStopsTheWithdrawCountdown() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment fragment = new MineFragment();
        try {
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fail();
        } catch (StringIndexOutOfBoundsException hiddenColour) {
            // as above
        }
        JbbWithdrawAbInfo countdown = new JbbWithdrawAbInfo();
        countdown.setCountDownSecs(60);
        WithdrawConfig config = new WithdrawConfig();
        config.setJbbWithdrawAb(countdown);
        fragment.updateWithdrawConfig(config);
        shadowOf(Looper.getMainLooper()).idle();
        // The timer field is private, so reflection reads it; it must be set once a 60-second
        // countdown has been passed in.
        Field timer = MineFragment.class.getDeclaredField("mWithdrawWithdrawTimer");
        timer.setAccessible(true);
        assertNotNull(timer.get(fragment));

        // Destroying the activity takes the fragment through its teardown, after which the timer
        // field must be null.
        controller.destroy();
        assertNull(timer.get(fragment));
    }
}
