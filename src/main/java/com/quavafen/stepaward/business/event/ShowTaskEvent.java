package com.quavafen.stepaward.business.event;

/**
 * 网页要求显示任务
 */
public class ShowTaskEvent {
}
