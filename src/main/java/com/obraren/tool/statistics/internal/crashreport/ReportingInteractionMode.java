/*
 * Crash reports are presented only by notification; the enum has one mode.
 */
package com.obraren.tool.statistics.internal.crashreport;

/**
 * 崩溃报告的提示方式
 */
public enum ReportingInteractionMode {
    NOTIFICATION
}
