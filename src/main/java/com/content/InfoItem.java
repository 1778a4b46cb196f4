package com.content;

/**
 * 信息流列表的一项
 */
public abstract class InfoItem {

    /**
     * 把本项展示到列表项视图中
     */
    abstract void bind(InfoItemView view);

    /**
     * Does nothing by default; items holding resources override it.
     */
    void release() {
    }
}
