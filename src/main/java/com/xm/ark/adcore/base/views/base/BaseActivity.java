package com.xm.ark.adcore.base.views.base;

/**
 * 广告 SDK 页面基类, 即 SDK 的页面基类
 */
public abstract class BaseActivity extends com.xm.ark.base.BaseActivity {
}
