/*
 * Shows the user's coin total, today's reward and withdrawable amount, and starts a withdrawal
 * once the user has enough coins and an ad is ready. onCreate builds the views, registers with
 * EventBus and asks for user info from the network while showing a dialog. The replies come back
 * as UserEvent or WithdrawEvent on the main thread; each handler hides the dialog when what is 2
 * or 3 and, for 2, fills the views. coinCount is the shared state that these handlers set and that
 * attemptWithdraw and updateCoinDisplay compare with 10000. If no ad is ready on a click, showAd
 * is called, and the next onResume starts the withdrawal once readiness turns true.
 */
package com.xm.ark.support.functions.withdraw;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;
import com.obraren.step_obraren.SceneStringResolver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内部使用的提现页面
 *
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    private static final String tag = SceneStringResolver.resolve("");

    private TextView totalCoinView; //金币
    private TextView todayRewardView;   //今日获得数量
    private TextView canWithdrawView;   //可提现

    private View withdrawButton;    //提现按钮

    private int coinCount = 0;  //当前金币

    /**
     * Last ad readiness seen by attemptWithdraw; onResume compares against it so that a withdrawal
     * only starts on a change from not ready to ready.
     */
    private boolean adReady = false;

    /**
     * Makes onResume skip its readiness check on the resume that directly follows onCreate.
     */
    private boolean mFirstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        initView();
        // Registration comes after initView so handlers find the views built, and before
        // requestUserInfo so the UserEvent posted in reply reaches this subscriber.
        EventBus.getDefault().register(this);
        requestUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the bus no longer delivers events to a finished
        // page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mFirstResume) {
            boolean adReadyNew = AdCoreConfig.isAdReady();

            // Example: a click while no ad is ready stores false and calls showAd; when the user
            // comes back and isAdReady now returns true, adReady flips to true and doWithdraw runs
            // once.
            if (adReadyNew && !adReady) {
                adReady = true;
                doWithdraw();
            }
        }

        mFirstResume = false;
    }

    private void initView() {
        TextView textView = findViewById(R.id.withdraw_dialog_my_coin_title);
        CommonStrings.applyDefaultUnit(textView);

        findViewById(R.id.sceneadsdk_withdraw_dialog_close_btn).setOnClickListener(this);

        withdrawButton = findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn);
        withdrawButton.setOnClickListener(this);

        // One typeface loaded from the app assets is shared by the coin total and the withdrawable
        // views.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), SceneStringResolver.resolve(""));

        //总金币
        totalCoinView = findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        totalCoinView.setTypeface(typeface);

        todayRewardView = findViewById(R.id.sceneadsdk_withdraw_today_reward_tv);   //今日获得数量
        // Shows 0 until the UserEvent handler supplies the real daily count.
        showTodayReward(0);

        canWithdrawView = findViewById(R.id.sceneadsdk_withdraw_dialog_can_withdraw_tv);
        canWithdrawView.setTypeface(typeface);
        showCanWithdraw(SceneStringResolver.resolve(""));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneadsdk_withdraw_dialog_close_btn) {   //关闭
            finish();
        } else if (v.getId() == R.id.sceneadasdk_withdraw_dialog_withdraw_btn) {
            attemptWithdraw();
        }
        // Tracking runs after either branch, so clicks on both buttons are reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 点击提现按钮
     */
    private void attemptWithdraw() {
        // Readiness is re-read on each click and stored so that onResume can detect when an ad
        // becomes ready later.
        adReady = AdCoreConfig.isAdReady();
        if (adReady) {
            // The threshold is inclusive: 10000 coins withdraws, while 9999 shows a toast
            // formatted with the reward unit and 10000.
            if (coinCount >= 10000) {
                doWithdraw();
            } else {
                String format = String.format(SceneStringResolver.resolve(""), CommonStrings.getRewardUnit(), 10000);
                ToastUtils.makeText(this, format, Toast.LENGTH_SHORT).show();
            }
        } else {
            // No withdrawal happens here; it is resumed from onResume once the ad reports ready.
            AdCoreConfig.showAd();
        }
    }

    /**
     * 金币变化
     *
     * @param gold 当前需展示的金币总数
     */
    private void updateCoinDisplay(int gold) {
        if (totalCoinView != null) {
            totalCoinView.setText(String.valueOf(gold));
        }

        if (withdrawButton != null) {
            // The button colour follows the coinCount field rather than the gold argument; both
            // callers pass coinCount, so they agree.
            if (coinCount >= 10000) {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_winning_dialog_double_reward_btn_bg);
            } else {
                withdrawButton.setBackgroundResource(R.drawable.sceneadsdk_withdraw_dialog_disable);
            }
        }
    }

    private void requestUserInfo() {
        showDialog();
        // The callback is null, so the result arrives only as a UserEvent; handleEvent(UserEvent)
        // hides the dialog shown above.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
    }

    /**
     * 显示 今日已获得 数量
     *
     * @param num 已获得 数量
     */
    private void showTodayReward(int num) {
        if (todayRewardView != null) {
            String text = getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_total_reward_text);
            text = CommonStrings.decorate(text);
            // The decorated resource string must hold one format slot for the integer count.
            todayRewardView.setText(String.format(text, num));
        }
    }

    /**
     * 可提现显示
     */
    private void showCanWithdraw(String num) {
        if (canWithdrawView != null) {
            String text = getApplicationContext().getResources().getString(R.string.sceneadsdk_withdraw_dialog_can_withdraw_text);
            text = String.format(text, num);

            SpannableString spannableText = new SpannableString(text);
            // The second argument makes the size 24 in density-independent pixels, and the span
            // covers only the first character, so the formatted text must not be empty.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(24, true);
            spannableText.setSpan(sizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            canWithdrawView.setText(spannableText);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WithdrawEvent event) {
        // Events can still arrive while the page is being destroyed; returning early keeps the
        // handlers away from torn-down views.
        if (event == null || isDestory()) {
            return;
        }

        int what = event.getWhat();
        // The data is cast before the switch, so any event of this type must carry a WithdrawBean
        // or null.
        WithdrawBean bean = (WithdrawBean) event.getData();

        switch (what) {
            case 2:
                hideDialog();
                if (bean != null) {
                    // The remaining coins replace coinCount, so later clicks compare the balance
                    // left after the withdrawal with the threshold.
                    coinCount = bean.getRemainderCoin();
                    updateCoinDisplay(coinCount);
                    showCanWithdraw(String.valueOf(bean.getExtractableMoney()));
                }
                break;
            case 3:
                hideDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        if (event == null || isDestory()) {
            return;
        }

        int what = event.getWhat();

        switch (what) {
            case 2:
                hideDialog();

                // This cast runs only for what 2, so other codes may carry any data.
                UserInfoBean userInfo = (UserInfoBean) event.getData();

                if (userInfo != null) {
                    CoinBean userCoin = userInfo.getUserCoin();
                    if (userCoin != null) {
                        coinCount = userCoin.getCoin();
                        updateCoinDisplay(coinCount);
                        showTodayReward(userCoin.getTodayCoin());
                    }

                    // The balance is shown even when the user has no coin data.
                    showCanWithdraw(String.valueOf(userInfo.getBalance()));
                }
                break;
            case 3:
                hideDialog();
                break;
            default:
                break;
        }
    }


    /**
     * 直接走提现任务
     */
    private void doWithdraw() {
        // The dialog stays up until a WithdrawEvent with what 2 or 3 arrives.
        showDialog();
        WithdrawController.getIns(this).withdraw();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources turns off the closing animation.
        overridePendingTransition(0, 0);
    }
}
