/*
 * Wraps a position config item that adds a bid limit ecpm; the item succeeds when its error
 * message is null or empty.
 */
package com.xm.ark.adcore.ad.data;

import android.text.TextUtils;

public class HighEcpmPositionConfigBean {

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        public Double bidLimitEcpm;
        public String errorMsg;

        public boolean isSuccess() {
            return TextUtils.isEmpty(errorMsg);
        }
    }
}
