/*
 * Callbacks a page implements for refresh, paging, empty, error and network-failure states.
 */
package com.quavafen.stepaward.base.activity;

/**
 * 页面的通用状态
 */
public interface IBaseView {

    void finishRefresh();

    void finishLoadMore();

    void showEmpty();

    void showError();

    void commonNetworkFail(String msg);
}
