/*
 * Serializable sign-in dialog data with accessors generated by Lombok @Data, plus a hand-written
 * showDouble() getter for the flag that lacks the usual is prefix.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 签到弹窗数据
 */
@Data
public class ZjtxSignInDialogBean implements Serializable {

    private int reward;
    private int signDay;
    private String rmb;
    private String rewardUnit;
    private String redPackUrl;
    private String windowName;
    private String fromTitle;
    private String coinFrom;
    private boolean showDouble;

    public boolean showDouble() {
        return showDouble;
    }
}
