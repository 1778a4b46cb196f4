/*
 * A serializable data holder that carries the settings for a reward dialog: button flags and
 * texts, ad positions, reward amount and tips, and display delays. Lombok supplies the accessors.
 * The hand-written toString joins every field's value into one string, and no other behaviour
 * lives here.
 */
package com.xm.ark.base.beans;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

import lombok.Data;

@Data
public class GeneralWinningDialogBean implements Serializable {

    /**
     * Defaults to an empty string, so toString shows nothing rather than the text null here unless
     * a caller sets it to null.
     */
    private String startFrom = "";
    private String fromTitle;
    //当前的关闭类型
    private int closeType;

    /**
     * 是否新用户
     */
    private int newUser;

    /**
     * 是否显示再来一次按钮
     */
    private int isShowDoubleBtn;

    /**
     * 是否显示再领取按钮
     */
    private int isShowMoreBtn;

    //再领按钮文案
    private String moreBtnText;
    //延时展示再领按钮时间
    private long delayDisplayMoreBtnTime;
    //更多按钮跳转的类型
    private int moreBtnJumpType = 0;
    //是否显示广告
    private int isShowAd;
    //获得奖励
    private int reward;
    //id
    private long coinDetailId;
    // 广告位
    private String position;
    // 广告位
    private String flowPosition;
    //业务类型
    private int businessType;
    //流水类型
    private int coinDetailType;
    //倍数
    private String multiple = SceneStringResolver.resolve("");
    //弹窗关闭时广告位
    private String closeDialogPosition = null;
    //金币来源
    private String coinFrom = "";
    //是否隐藏头部
    private int hasHideHeadImage = 0;
    //是否显示标题图片
    private String hasShowTitleImage = null;
    //签到天数
    private String signDay = null;
    /**
     * In toString this is concatenated through its own toString, or appears as the text null when
     * unset.
     */
    private SimulateClick simulateClick;
    // 激励单位
    private String rewardUnit;
    // 再领一次请求json
    private String requestDoubleJsonString;
    //加倍前的第三方广告位
    private String thirdPartyDoubleBefore;
    //加倍后的第三方广告位
    private String thirdParthDoubleAfter;
    //类型
    private int type;
    //提示文字
    private String tips;
    //奖励提示文字
    private String rewardTip;
    //窗口的名称
    private String windowName;
    //显示的提示文字
    private String showTip;
    //关闭广告提示文字
    private String closeAdTip;
    //加倍后的广告位
    private String adPositionAfterDouble;
    //加倍按钮文案
    private String doubleBtnText;
    //是否显示多倍
    private boolean isShowMultiple = true;
    //延时展示中间关闭按钮时间
    private long delayDisplayMiddleCloseBtnTime;
    //是否展示中间的关闭按钮
    private boolean isDisplayMiddleCloseBtn;

    /**
     * Replaces the Lombok-generated toString, so a field added to the class appears here only if
     * it is added by hand.
     */
    @Override
    public String toString() {
        // Walks all fields in declaration order, from startFrom to isDisplayMiddleCloseBtn, and
        // puts a SceneStringResolver.resolve result before each value and one after the last.
        // String concatenation renders a null String or object field as the text null and numbers
        // in decimal. For example, with reward 50 and an unset tips, those parts read 50 and null.
        // Reordering fields here changes the output text but not equals or hashCode.
        return SceneStringResolver.resolve("") + getStartFrom()
                + SceneStringResolver.resolve("") + getFromTitle() + SceneStringResolver.resolve("")
                + getCloseType() + SceneStringResolver.resolve("") + getNewUser()
                + SceneStringResolver.resolve("") + getIsShowDoubleBtn()
                + SceneStringResolver.resolve("") + getIsShowMoreBtn()
                + SceneStringResolver.resolve("") + getMoreBtnText()
                + SceneStringResolver.resolve("") + getDelayDisplayMoreBtnTime()
                + SceneStringResolver.resolve("") + getMoreBtnJumpType()
                + SceneStringResolver.resolve("") + getIsShowAd() + SceneStringResolver.resolve("")
                + getReward() + SceneStringResolver.resolve("") + getCoinDetailId()
                + SceneStringResolver.resolve("") + getPosition() + SceneStringResolver.resolve("")
                + getFlowPosition() + SceneStringResolver.resolve("") + getBusinessType()
                + SceneStringResolver.resolve("") + getCoinDetailType()
                + SceneStringResolver.resolve("") + getMultiple()
                + SceneStringResolver.resolve("") + getCloseDialogPosition()
                + SceneStringResolver.resolve("") + getCoinFrom()
                + SceneStringResolver.resolve("") + getHasHideHeadImage()
                + SceneStringResolver.resolve("") + getHasShowTitleImage()
                + SceneStringResolver.resolve("") + getSignDay() + SceneStringResolver.resolve("")
                + getSimulateClick() + SceneStringResolver.resolve("") + getRewardUnit()
                + SceneStringResolver.resolve("") + getRequestDoubleJsonString()
                + SceneStringResolver.resolve("") + getThirdPartyDoubleBefore()
                + SceneStringResolver.resolve("") + getThirdParthDoubleAfter()
                + SceneStringResolver.resolve("") + getType() + SceneStringResolver.resolve("") + getTips()
                + SceneStringResolver.resolve("") + getRewardTip() + SceneStringResolver.resolve("")
                + getWindowName() + SceneStringResolver.resolve("") + getShowTip()
                + SceneStringResolver.resolve("") + getCloseAdTip()
                + SceneStringResolver.resolve("") + getAdPositionAfterDouble()
                + SceneStringResolver.resolve("") + getDoubleBtnText()
                + SceneStringResolver.resolve("") + isShowMultiple()
                + SceneStringResolver.resolve("")
                + getDelayDisplayMiddleCloseBtnTime() + SceneStringResolver.resolve("")
                + isDisplayMiddleCloseBtn() + SceneStringResolver.resolve("");
    }
}
