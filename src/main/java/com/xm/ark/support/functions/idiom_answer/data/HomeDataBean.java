/*
 * Home reply for the quiz: the first subject to show, extra reward progress, the user's answer
 * counters and an ad excitation bean.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;

import lombok.Data;

/**
 * 答题首页数据
 */
@Data
public class HomeDataBean {

    private IdiomSubject idiomSubject;
    private int nextExtRewardSurplusAnswerTimes;
    private boolean haveUnreceivedExtReward;
    private UserAnswerInfo userAnswerInfo;
    private AdModuleExcitationBean excitation;
}
