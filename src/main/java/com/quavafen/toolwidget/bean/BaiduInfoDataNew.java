/*
 * Serializable hot-search entry with a title, an image and a count.
 */
package com.quavafen.toolwidget.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 热搜条目
 */
@Keep
public class BaiduInfoDataNew implements Serializable {

    public String hotTitle;

    public String hotImage;

    public long hotCount;
}
