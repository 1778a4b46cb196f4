/*
 * Callbacks that drive the main screen: rebuild the tabs, show a guide reward, set or toggle the
 * float button, and finish; MainActivity implements each one.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;

import java.util.List;

public interface MainView {

    void updateTabView(List<MainTabBean> tabs, boolean tabsAvailable);

    void onGuideRewardDialog(GuideRewardInfo guideRewardInfo);

    void initFloatBtn(int times);

    void isShowFloatBtn(boolean show);

    void trulyFinish();
}
