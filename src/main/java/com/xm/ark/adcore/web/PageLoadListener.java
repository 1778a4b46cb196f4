/*
 * Callbacks for a page load: start URL, progress, title and completion.
 */
package com.xm.ark.adcore.web;

/**
 * 网页加载过程的回调
 */
public interface PageLoadListener {

    void onStartLoading(String url);

    void onProgress(int progress);

    void onReceivedTitle(String title);

    void onComplete();
}
