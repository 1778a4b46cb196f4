package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 按 JSONField 注解的字段序列化上报的统计对象
 */
public abstract class StatisticsBean {
}
