/*
 * Result of claiming a browsing-task reward, filled by JSON parsing in AwardLoader.
 */
package com.xm.ark.adcore.web.net;

import lombok.Data;

/**
 * 浏览任务的奖励结果
 */
@Data
public class Award {

    private boolean success;
    private int code;
    private boolean awardMoreThanLimit;
    private int awardCoin;
    private String coinName;
}
