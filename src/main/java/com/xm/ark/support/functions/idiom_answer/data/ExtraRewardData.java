/*
 * Reply for both the extra reward list and a claim. The dialog enables a tier's button only when
 * status is 1 and shows the received label at 2.
 */
package com.xm.ark.support.functions.idiom_answer.data;

import java.util.List;

import lombok.Data;

/**
 * 额外奖励列表: 每档奖励所需答对题数, 金币与状态
 */
@Data
public class ExtraRewardData {

    private List<ExtraReward> rewardList;
    private boolean haveUnreceivedExtReward;

    @Data
    public static class ExtraReward {
        // 状态: 0 未达成, 1 可领取, 2 已领取
        private int id;
        private int answerTimes;
        private int coin;
        private int status;
    }
}
