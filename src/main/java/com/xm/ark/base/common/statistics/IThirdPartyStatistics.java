/*
 * Uploads one named event, with its JSON properties, to a product's own third-party statistics.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 产品自有的第三方统计
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String eventName, JSONObject jsonObject);
}
