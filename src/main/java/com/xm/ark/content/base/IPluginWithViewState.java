/*
 * Lets a plugin page receive the host's loading and error state views.
 */
package com.xm.ark.content.base;

/**
 * 把加载中与错误状态交给宿主页面展示
 */
public interface IPluginWithViewState {

    void setLoading(IPluginViewState viewState);
}
