/*
 * Serializable data for the new-user red packet dialog: its titles, the exchange text, the reward
 * amount and where it came from.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import java.io.Serializable;

import lombok.Data;

/**
 * 新用户红包弹窗数据
 */
@Data
public class ZjtxNewUserDialogBean implements Serializable {

    private String redpackTitle;
    private String exchange;
    private int reward;
    private String coinFrom;
    private String fromTitle;
}
