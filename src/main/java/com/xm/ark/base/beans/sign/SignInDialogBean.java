/*
 * Serializable sign-in dialog data: reward, sign day and count, money text, title, red-packet
 * link, reward unit, window name, coin source and a double-reward flag.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗数据
 */
@Data
public class SignInDialogBean implements Serializable {

    private int reward;
    private int signDay;
    private int sign3WithCount;
    private String rmb;
    private String fromTitle;
    private String redPackUrl;
    private String rewardUnit;
    private String windowName;
    private String coinFrom;
    private boolean showDouble;

    public boolean showDouble() {
        return showDouble;
    }
}
