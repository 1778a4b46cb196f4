package com.xm.ark.adcore.ad.source;

/**
 * 缺少广告源组件时的替代广告源
 */
public abstract class FallbackAdSource extends AdSource {
}
