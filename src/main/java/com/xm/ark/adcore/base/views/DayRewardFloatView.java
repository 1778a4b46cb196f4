package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 页面上的今日收益悬浮金币，点击（或自动）弹出每日奖励弹窗
 */
public class DayRewardFloatView extends FrameLayout {

    private final DayRewardIcon rewardIcon;
    private AdModuleExcitationBean rewardBean;
    private boolean auto = true;

    public DayRewardFloatView(Context context) {
        this(context, null);
    }

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rewardIcon = new DayRewardIcon(context);
        addView(rewardIcon);
        setOnClickListener(v -> showRewardDialog());
        setVisibility(GONE);
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        rewardBean = bean;
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        rewardIcon.setReward(bean.getTodayAward());
        setVisibility(VISIBLE);
        if (auto) {
            showRewardDialog();
        }
    }

    private void showRewardDialog() {
        if (rewardBean != null && getContext() instanceof Activity) {
            new DayRewardExitTipDialog((Activity) getContext(), false).show(rewardBean);
        }
    }

    public void destroy() {
        rewardBean = null;
        setOnClickListener(null);
    }
}
