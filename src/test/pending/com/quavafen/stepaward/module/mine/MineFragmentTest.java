package com.quavafen.stepaward.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.SwitchTabEvent;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.ModuleService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** C2: the Mine tab shows the coins and withdraw amounts its presenter hands it; too few coins lead to the welfare tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    public static class Tabs {
        final List<Integer> switched = new ArrayList<>();

        @Subscribe
        public void onSwitch(SwitchTabEvent event) {
            switched.add(event.getTabId());
        }
    }

    private static WithdrawConfig.WithdrawListBean amount(String money, int coin) {
        WithdrawConfig.WithdrawListBean bean = new WithdrawConfig.WithdrawListBean();
        bean.setMoney(money);
        bean.setCoin(coin);
        return bean;
    }

    @Test
    public void showsCoinsAndWithdrawAmountsAndSendsTooPoorUsersToTheWelfareTab() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ModuleService.init(app);
        AdCoreConfig.init(app, SceneAdParams.builder().build());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        UserInfo user = new UserInfo();
        user.setCoin(12345);
        user.setSignCount(3);
        fragment.updateUserInfo(user);
        WithdrawConfig config = new WithdrawConfig();
        config.setWithdrawList(Arrays.asList(amount("0.3", 3000), amount("5", 50000)));
        fragment.updateWithdrawConfig(config);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("12345", ((TextView) fragment.getView().findViewById(R.id.tv_coin)).getText().toString());
        ViewGroup amounts = fragment.getView().findViewById(R.id.ll_withdraw_content);
        assertEquals(2, amounts.getChildCount());
        assertEquals("0.3", ((TextView) amounts.getChildAt(0).findViewById(R.id.tv_withdraw_money)).getText().toString());
        assertEquals("5", ((TextView) amounts.getChildAt(1).findViewById(R.id.tv_withdraw_money)).getText().toString());

        Tabs tabs = new Tabs();
        EventBus.getDefault().register(tabs);
        amounts.getChildAt(1).performClick();
        Dialog balance = ShadowDialog.getLatestDialog();
        balance.findViewById(R.id.tv_positive).performClick();
        EventBus.getDefault().unregister(tabs);

        assertFalse(balance.isShowing());
        assertEquals(Arrays.asList(0), tabs.switched);
    }
}
