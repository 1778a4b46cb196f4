package com.xm.ark.adcore.base.views.base;

/**
 * 广告 SDK 页面碎片基类, 即 SDK 的碎片基类
 */
public abstract class BaseFragment extends com.xm.ark.base.BaseFragment {
}
