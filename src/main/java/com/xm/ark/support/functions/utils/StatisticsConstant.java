/*
 * Holds the identifiers for the wheel, answer and sign-in ad-page activities, each resolved once
 * at class load through SceneStringResolver.decode.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.SceneStringResolver;

public class StatisticsConstant {
    /**
     * 转盘广告页-activity
     */
    public static final String WheelFragment_Activity = SceneStringResolver.decode("CQ==");

    /**
     * 答题广告页-activity
     */
    public static final String IdiomAnswerFragment_Activity = SceneStringResolver.decode("Cg==");

    /**
     * 签到广告页-activity
     */
    public static final String SdkSignFuliActivity_Activity = SceneStringResolver.decode("DQ==");
}
