package com.quavafen.stepaward.business.event;

/**
 * 网页要求刷新步数
 */
public class StepRefreshEvent {
}
