/*
 * Appends the path's activity entrance and activity source to a URL as query parameters, skipping
 * each one that is null. A null URL or path returns the URL unchanged. Uri.Builder encodes the
 * values and keeps existing parameters, so a name already present is added again, not replaced.
 */
package com.xm.ark.statistics;

import android.net.Uri;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 给页面地址带上活动入口与来源
 */
public class StatisticsUrlHelper {

    public static String buildUrl(String url, SceneAdPath path) {
        if (url == null || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (path.getActivityEntrance() != null) {
            builder.appendQueryParameter(SceneStringResolver.resolve(""), path.getActivityEntrance());
        }
        if (path.getActivitySource() != null) {
            builder.appendQueryParameter(SceneStringResolver.resolve(""), path.getActivitySource());
        }
        return builder.build().toString();
    }
}
