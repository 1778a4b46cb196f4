package com.xm.ark.adcore.ad.loader.bqgame.data;

/**
 * 豹趣游戏请求的返回
 */
public class BaoQuGameResponse {
}
