/*
 * Empty type, passed as the guide reward payload to MainView.onGuideRewardDialog.
 */
package com.quavafen.stepaward.business.net.bean.guide;

public class GuideRewardInfo {
}
