/*
 * Receives a fetched position config, or a result code and message on failure.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

public interface PositionConfigListener {

    void onSuccess(PositionConfigBean bean);

    void onFail(int resultCode, String message);
}
