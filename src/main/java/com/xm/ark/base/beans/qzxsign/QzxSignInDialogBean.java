/*
 * Serializable sign-in dialog data. It holds the three-day sign progress, the reward and its
 * image, new-user and red-packet values, titles and tips, the coin source, a jump link, and
 * whether to show a double reward.
 */
package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗数据
 */
@Data
public class QzxSignInDialogBean implements Serializable {

    private int hasSign3DayWithDay;
    private int reward;
    private int isNewUser;
    private int redPackNumber;
    private boolean showDouble;
    private String fromTitle;
    private String headImage;
    private String sign3DayTitle;
    private String sign3DayFormat;
    private String rewardTitle;
    private String rewardImageUrl;
    private String signInTitle;
    private String tipText;
    private String coinFrom;
    private String jumpUrl;
}
