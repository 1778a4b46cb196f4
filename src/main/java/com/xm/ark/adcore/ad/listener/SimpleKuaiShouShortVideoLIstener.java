/*
 * Ad listener that adds an empty onContentLoaded hook for subclasses to override.
 */
package com.xm.ark.adcore.ad.listener;

/**
 * 快手短视频内容页的回调：内容加载完成时收到内容页
 */
public class SimpleKuaiShouShortVideoLIstener extends SimpleAdListener {

    public void onContentLoaded(Object content) {
    }
}
