/*
 * Base for the Baidu ad loaders, adding two helpers to AdLoader. One gives a fixed reason code for
 * a lost bid, and the other turns Baidu's ecpm text into a price.
 */
package com.xm.ark.baiducore.adloaders;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度广告加载基类
 */
public abstract class BaseAdSourceLoader extends AdLoader {

    /**
     * 竞价失败原因: 有更高的出价
     */
    private static final int LOSS_REASON_LOWER_PRICE = 203;

    public BaseAdSourceLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Returns the constant as a string, "203", so that subclasses report the same reason every
     * time.
     */
    protected String getLossReason() {
        return String.valueOf(LOSS_REASON_LOWER_PRICE);
    }

    /**
     * 百度的 ecpm 以分为单位
     */
    protected double toEcpmPrice(String ecpmLevel) {
        // Example: "1250" parses to 1250.0, and dividing by 100 gives 12.5. Null, blank or
        // non-numeric text throws, is caught, and yields 0.
        try {
            return Double.parseDouble(ecpmLevel) / 100d;
        } catch (Exception e) {
            return 0d;
        }
    }
}
