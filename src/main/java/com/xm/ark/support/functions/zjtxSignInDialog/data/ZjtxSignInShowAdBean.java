/*
 * Lombok data holder wrapping one int field, isShow, with generated accessors.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.data;

import lombok.Data;

/**
 * 关闭签到弹窗时是否展示广告
 */
@Data
public class ZjtxSignInShowAdBean {

    private int isShow;
}
