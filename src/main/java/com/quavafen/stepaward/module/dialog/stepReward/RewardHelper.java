/*
 * Adds a reward to today's step total. It reads the current total, saves the sum through
 * StepCounterHelper and posts a StepCountEvent, for example 3000 plus 500 saves and posts 3500.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;

import com.quavafen.stepaward.business.event.StepCountEvent;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 发放奖励步数：加到今日步数上
 */
public class RewardHelper {
    private final Activity activity;

    public RewardHelper(Activity activity) {
        this.activity = activity;
    }

    public void giveReward(int rewardAmount, int rewardType, String rewardKey) {
        // Amounts of zero or less, or a missing activity, change nothing.
        if (activity == null || rewardAmount <= 0) {
            return;
        }
        int todayStep = new StepUtils(activity).getTotalStepNum() + rewardAmount;
        StepCounterHelper.saveStepNum(todayStep, activity);
        EventBus.getDefault().post(new StepCountEvent(todayStep));
    }
}
