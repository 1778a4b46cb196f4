/*
 * Serializable Lombok data holder for a spare ad: id, ad type, source, package name and download
 * URL.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class SpareAdBean implements Serializable {
    private int id;
    private int adType;
    private String adSource;
    private String packageName;
    private String downloadUrl;
}
