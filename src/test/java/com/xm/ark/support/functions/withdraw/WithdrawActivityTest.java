/*
 * Checks how the withdraw screen reacts to events on the default EventBus. setUp initialises the
 * ad core config and builds a fresh activity for each test, so its subscriptions are live before a
 * test posts. Assertions read the views straight after each post.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** The withdraw page shows the coins and the withdrawable money of the events it hears. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WithdrawActivity page;

    @Before
    public void setUp() {
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        page = Robolectric.buildActivity(WithdrawActivity.class, new Intent(app, WithdrawActivity.class)).setup().get();
    }

    /**
     * Reads a view's text by id; every id passed here belongs to a TextView.
     */
    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheWithdrawResult() {
        WithdrawBean bean = new WithdrawBean();
        bean.setRemainderCoin(12000);
        bean.setExtractableMoney(1.5);
        // Posted with 2, the event carries the withdraw result: the remaining 12000 coins show as
        // they are, and 1.5 fills the can-withdraw text.
        EventBus.getDefault().post(new WithdrawEvent(2, bean));
        assertEquals("12000", text(R.id.sceneadsdk_withdraw_total_coin_tv));
        assertEquals(app.getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text, "1.5"),
                text(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv));
    }

    @Test
    public void withdrawButtonIsEnabledFromTenThousandCoins() {
        // 9999 coins is one short of the threshold, so the button gets the disabled background;
        // the 20 coins earned today fill the today text.
        EventBus.getDefault().post(new UserEvent(2, user(9999, 20)));
        assertEquals("9999", text(R.id.sceneadsdk_withdraw_total_coin_tv));
        assertEquals(app.getString(R.string.sceneadsdk_withdraw_total_reward_text, 20), text(R.id.sceneadsdk_withdraw_today_reward_tv));
        assertEquals(R.drawable.sceneadsdk_withdraw_dialog_disable, buttonBackground());

        // At exactly 10000 the button switches to the enabled background, so the limit is
        // inclusive.
        EventBus.getDefault().post(new UserEvent(2, user(10000, 20)));
        assertEquals(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg, buttonBackground());
    }

    private int buttonBackground() {
        return shadowOf(page.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).getBackground()).getCreatedFromResId();
    }

    /**
     * Builds a user with the given total coins and today's coins; the balance of one is set but
     * never asserted.
     */
    private static UserInfoBean user(int coins, int today) {
        CoinBean coin = new CoinBean();
        coin.setCoin(coins);
        coin.setTodayCoin(today);
        UserInfoBean user = new UserInfoBean();
        user.setUserCoin(coin);
        user.setBalance(BigDecimal.ONE);
        return user;
    }
}
