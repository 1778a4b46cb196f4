/*
 * Shows a full-screen dialog that cannot be cancelled by the user and that sits in front of a
 * rewarded video ad. A caller passes a VideoAdTransitionBean to show(bean), which stores it before
 * the dialog is displayed, so onCreate can read its coin reward and tips. onCreate then starts an
 * endless rotation on a light view and asks the user service for the coin count and balance, which
 * fill the coin text once the answer arrives. onStop clears the rotation again.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.xm.ark.adcore.ad.reward_download.view.BaseDialog;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.SceneStringResolver;

import java.math.BigDecimal;

public class WatchAdDelegateDialog extends BaseDialog {

    private TextView userCoinView;
    private TextView tipsView;
    private View lightView;
    private VideoAdTransitionBean adBean;

    /**
     * Both back presses and touches outside are disabled, so the dialog only leaves the screen
     * when other code dismisses it.
     */
    public WatchAdDelegateDialog(Context context) {
        super(context, R.layout.scenesdk_watch_ad_delegae_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Sets the window to MATCH_PARENT in both directions. It is called from onCreate after
     * super.onCreate, so the window already exists and the layout covers the whole screen.
     */
    private void initSize() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Fetches user info from the network and fills userCoinView with a formatted string of the
     * coin count and balance. On failure the view becomes INVISIBLE, which keeps its space in the
     * layout.
     */
    private void refreshUserCoin() {
        IUserService userService = ModuleService.getService(IUserService.class);
        userService.getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // A null bean leaves the coin view untouched. The view check guards against a
                // callback that arrives before onCreate has looked the view up.
                if(bean == null || userCoinView == null) {
                    return;
                }
                CoinBean coinBean = bean.getUserCoin();
                // A missing CoinBean counts as zero coins, so a bean with a balance but no coin
                // object shows 0 coins next to that balance.
                int tempCoin = coinBean != null ? coinBean.getCoin() : 0;
                BigDecimal money = bean.getBalance();
                userCoinView.setText(String.format(
                        SceneStringResolver.decode(""),
                        tempCoin,
                        money));
                userCoinView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFail(String message) {
                if(userCoinView != null) {
                    userCoinView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSize();

        lightView = findViewById(R.id.fo_light);
        // The pivot is 0.5 of the view's own width and height, so it spins about its centre. It
        // makes one full turn every 2500 ms at a linear pace and repeats until onStop clears it.
        RotateAnimation mAnimation = new RotateAnimation(0.0F,360F, Animation.RELATIVE_TO_SELF,0.5F, Animation.RELATIVE_TO_SELF,0.5F);//动画效果
        LinearInterpolator mLin = new LinearInterpolator();
        mAnimation.setInterpolator(mLin);
        mAnimation.setDuration(2500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        lightView.setAnimation(mAnimation);
        mAnimation.start();

        userCoinView = findViewById(R.id.user_coin_info);
        tipsView = findViewById(R.id.watch_tips);

        TextView rewardCoinView = findViewById(R.id.reward_coin_tip);
        // adBean must already be set by show(bean), because the reward coin count is formatted
        // into this tip text here.
        rewardCoinView.setText(String.format(SceneStringResolver.decode(""), adBean.getCoin()));

        refreshUserCoin();

        // The tips text is replaced only when the bean carries non-empty tips; otherwise the
        // layout's own text stays.
        if(!TextUtils.isEmpty(adBean.getTips())) {
            tipsView.setText(adBean.getTips());
        }
    }

    /**
     * Clearing the animation stops the infinite rotation once the dialog is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(lightView != null) {
            lightView.clearAnimation();
        }
    }

    /**
     * A null bean is ignored and nothing is shown, since onCreate needs adBean to format the
     * reward tip.
     */
    public void show(VideoAdTransitionBean bean) {
        if(bean == null) {
            return;
        }

        this.adBean = bean;
        super.show();
    }
}
