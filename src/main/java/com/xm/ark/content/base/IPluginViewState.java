/*
 * Host switches for the loading and error indicators, each taking a visibility value.
 */
package com.xm.ark.content.base;

/**
 * 页面加载中与错误状态
 */
public interface IPluginViewState {

    void changeLoading(int visibility);

    void changeError(int visibility);
}
