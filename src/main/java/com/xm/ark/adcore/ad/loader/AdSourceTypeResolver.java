/*
 * Returns REWARD_VIDEO only when the loader has a source that reports its ad type as video; a
 * missing source gives FEED.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.global.AdSourceType;

/**
 * 没有声明类型的广告源: 视频广告按激励视频算, 其余 (信息流、原生、Draw) 按信息流算
 */
public class AdSourceTypeResolver {

    public static AdSourceType resolve(AdLoader loader) {
        if (loader.getSource() != null && loader.getSource().isVideoAd(loader.getAdType())) {
            return AdSourceType.REWARD_VIDEO;
        }
        return AdSourceType.FEED;
    }
}
