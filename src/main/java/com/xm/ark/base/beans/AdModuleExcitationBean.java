/*
 * Serializable reward data for a module. It holds the module's names and action, the recommended
 * module's name, banner and protocol, two text lines, the exit-banner image, award totals and
 * counts, the user's coins, and an exit-popup switch.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

import lombok.Data;

/**
 * 模块激励信息
 */
@Data
public class AdModuleExcitationBean implements Serializable {

    private String moduleName;
    private String moduleAction;
    private String recommendModuleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
    private String textLine1;
    private String textLine2;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    private int totalAward;
    private int totalAwardCount;
    private int todayAward;
    private int userCoin;
    private int usableAwardCount;
    private int exitPopupSwitch;
}
