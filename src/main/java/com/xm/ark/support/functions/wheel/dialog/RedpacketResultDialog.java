/*
 * Shows a full-screen, non-cancelable result screen with the coins just awarded, a converted value
 * or a fixed text, and the user's current coin total fetched from the network. show(String) stores
 * the reward before super.show, because onStart renders and parses it, so the reward must be an
 * integer string. The continue button is the only way out.
 */
package com.xm.ark.support.functions.wheel.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.reward_download.view.BaseActivityDialog;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.utils.StatusBarUtil;
import com.obraren.step_obraren.SceneStringResolver;

public class RedpacketResultDialog extends BaseActivityDialog implements View.OnClickListener {

    /**
     * Looked up in onCreate and filled in onStart, which runs after onCreate.
     */
    private TextView rewardText, remainMoneyText, exchangeText;
    private String rewardAmount;

    public RedpacketResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen, R.layout.scenesdk_wheel_redpacket_result_dialog_layout);
        setCancelable(false);
    }


    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardText = (TextView) findViewById(R.id.reward_tv);
        exchangeText = (TextView) findViewById(R.id.tv_exchange);
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), SceneStringResolver.resolve(""));
            rewardText.setTypeface(typeface);
        } catch (Exception e) {
        }
        initSize();
        StatusBarUtil.translateDialog(getWindow());
        remainMoneyText = (TextView) findViewById(R.id.remain_money_tv);
        findViewById(R.id.continue_btn).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        rewardText.setText(rewardAmount);
        // Throws NumberFormatException when the reward string is null or not an integer.
        int amount = Integer.valueOf(rewardAmount);
        // At 100 coins or more, the amount divided by 10000 fills a format string; for example,
        // 100 becomes 0.01 and 2500 becomes 0.25. Below 100, a fixed text is shown instead.
        if (amount >=100) {
            exchangeText.setText(String.format(SceneStringResolver.resolve(""), amount * 1f / 10000));
        }else {
            exchangeText.setText(SceneStringResolver.resolve(""));
        }
        //获取最新总币
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // Filled only when the request succeeds; on failure the view keeps whatever the
                // layout gave it.
                remainMoneyText.setText(String.format(SceneStringResolver.resolve(""), userInfoBean.getUserCoin().getCoin()));
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    public void show(String reward) {
        this.rewardAmount = reward;
        super.show();
    }
}
