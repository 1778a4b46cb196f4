package com.quavafen.stepaward.module.mine;

/**
 * "我的"页签的一个下发样式
 */
public class HappyStepMineFragment extends MineFragment {
}
