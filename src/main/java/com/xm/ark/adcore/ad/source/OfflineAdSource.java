package com.xm.ark.adcore.ad.source;

/**
 * 已下线的广告源
 */
public abstract class OfflineAdSource extends AdSource {
}
