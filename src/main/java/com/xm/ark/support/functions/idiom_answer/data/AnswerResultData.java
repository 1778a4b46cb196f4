/*
 * Reply to an answer, parsed by fastjson. It holds the coins awarded, the answers still needed for
 * the next extra reward, the user's counters and the next subject.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import com.xm.ark.base.beans.AdModuleExcitationBean;

import lombok.Data;

/**
 * 答题结果: 奖励金币, 额外奖励进度, 答题信息与下一题
 */
@Data
public class AnswerResultData {

    private int awardCoin;
    private int nextExtRewardSurplusAnswerTimes;
    private boolean haveUnreceivedExtReward;
    private UserAnswerInfo userAnswerInfo;
    private AdModuleExcitationBean excitation;
    private IdiomSubject idiomSubject;
}
