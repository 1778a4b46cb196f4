package com.quavafen.stepaward.module.fuli.fragment;

/**
 * 福利页签的另一种下发方式(页签 id 31), 同一签到福利页
 */
public class DynamicFuLiFragment extends FuLiFragment {
}
