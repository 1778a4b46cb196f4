package com.xm.ark.content.base.novel;

/**
 * 小说详情回调
 */
public interface NovelDetailListener {
}
