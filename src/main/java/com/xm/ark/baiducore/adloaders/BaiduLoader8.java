/*
 * Baidu ad loader with no behaviour of its own. BaiduLoader13 does all of the loading, and this
 * class exists under its own name.
 */
package com.xm.ark.baiducore.adloaders;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class BaiduLoader8 extends BaiduLoader13 {

    /**
     * Forwards each constructor argument to BaiduLoader13 unchanged, in the same order.
     */
    public BaiduLoader8(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
              IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
