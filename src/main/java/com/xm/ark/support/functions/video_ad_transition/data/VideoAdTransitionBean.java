/*
 * Data for the dialog shown before a reward video: the ad request, the coins earned for watching
 * and a tip text.
 */
package com.xm.ark.support.functions.video_ad_transition.data;

import com.xm.ark.base.common.ad.SceneAdRequest;

import lombok.Data;

/**
 * 看视频过渡弹窗数据
 */
@Data
public class VideoAdTransitionBean {

    private SceneAdRequest adRequest;
    //看完视频可得金币
    private int coin;
    //过渡弹窗提示文案
    private String tips;

    /**
     * 广告位 id, 无广告请求时为空
     */
    public String getAdId() {
        return adRequest != null ? adRequest.getAdProductId() : null;
    }
}
