package com.xm.ark.adcore.web;

/**
 * 跳转类型 1 打开的网页容器
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
