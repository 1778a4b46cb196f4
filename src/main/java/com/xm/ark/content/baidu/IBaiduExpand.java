/*
 * Hooks that a Baidu content page offers its host: its view, which may be null, and a data
 * request.
 */
package com.xm.ark.content.baidu;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 百度内容页面对宿主开放的功能
 */
public interface IBaiduExpand {

    @Nullable
    CpuAdView getContentView();

    void requestData();
}
