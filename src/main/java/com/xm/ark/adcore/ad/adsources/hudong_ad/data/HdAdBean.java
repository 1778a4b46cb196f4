/*
 * Lombok data holder for an interactive ad: image, label, jump target and click callback URL.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import lombok.Data;

/**
 * 服务器下发的互动广告
 */
@Data
public class HdAdBean {

    private String image;
    private String label;
    private String jumpProtocol;
    private String clickCallbackUrl;
}
