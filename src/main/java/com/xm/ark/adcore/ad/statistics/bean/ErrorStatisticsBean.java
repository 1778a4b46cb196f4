/*
 * Three public string fields that are set directly and stay null until assigned.
 */
package com.xm.ark.adcore.ad.statistics.bean;

public class ErrorStatisticsBean {

    public String module;
    public String errorCode;
    public String errorMessage;
}
