/*
 * After the base first-time setup, shows PocketMedalDialog's congratulation for today's total step
 * count from StepUtils.
 */
package com.quavafen.stepaward.module.mine;

import com.youbale.stepcounter.utils.StepUtils;

import unnamed.PocketMedalDialog;

/**
 * "我的"页签的口袋计步样式: 首次展示时按今日步数颁发勋章
 */
public class PocketStepMineFragment extends MineFragment {

    @Override
    public void firstInit() {
        super.firstInit();
        PocketMedalDialog.showCongratulation(getContext(), new StepUtils(requireContext()).getTotalStepNum());
    }
}
