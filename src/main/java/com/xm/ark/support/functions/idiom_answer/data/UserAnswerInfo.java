/*
 * Per-user counters, carried in both the home reply and the answer reply.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import lombok.Data;

/**
 * 用户答题信息: 今日剩余答题次数, 答对题数
 */
@Data
public class UserAnswerInfo {

    private int daySurplusAnswerTimes;
    private int answerRightTimes;
}
