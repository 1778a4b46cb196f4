/*
 * Holds the source ad's placement, origin, style and type as a serializable Lombok bean with a
 * hand-written toString.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

import lombok.Data;

@Data
public class OriginAdInfo implements Serializable {

    /**
     * 广告位
     */
    private int adPlacement;
    /**
     * 广告来源
     */
    private String adSource;
    /**
     * 广告来源id
     */
    private String ad_source_id;
    /**
     * 广告样式
     */
    private int ad_style;
    /**
     * 广告类型
     */
    private String adType;

    @Override
    public String toString() {
        // The snake_case fields get Lombok getters named getAd_source_id and getAd_style, as used
        // here; the two int fields print 0 when unset.
        return SceneStringResolver.resolve("") + getAdPlacement() +
                SceneStringResolver.resolve("") + getAdSource() +
                SceneStringResolver.resolve("") + getAd_source_id() +
                SceneStringResolver.resolve("") + getAd_style() +
                SceneStringResolver.resolve("") + getAdType() +
                SceneStringResolver.resolve("");
    }
}
