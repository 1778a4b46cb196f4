// Stand-in for the ByteDance UROI ad-stats SDK's com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum (not served): the ad operations that the ad loader reports.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {

    public enum Operate {
        ad_request, ad_fill, ad_show, ad_click
    }
}
