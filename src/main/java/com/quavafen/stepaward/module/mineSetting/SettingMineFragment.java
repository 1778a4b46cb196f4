package com.quavafen.stepaward.module.mineSetting;

import com.quavafen.stepaward.module.mine.MineFragment;

/**
 * "我的"页签的设置样式(页签 id 8)
 */
public class SettingMineFragment extends MineFragment {
}
