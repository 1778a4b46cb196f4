/*
 * Lazily built singleton that sends one statistics event carrying a package name through
 * StatisticsManager.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.text.TextUtils;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报开始下载的应用包名
 */
public class DownloadPackageTracker {

    private static volatile DownloadPackageTracker instance;

    public static DownloadPackageTracker getInstance() {
        if (instance == null) {
            synchronized (DownloadPackageTracker.class) {
                if (instance == null) {
                    instance = new DownloadPackageTracker();
                }
            }
        }
        return instance;
    }

    public void track(String packageName) {
        // Null or empty names send no event.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        // The map holds a single property, the package name, under a key from SceneStringResolver;
        // a fresh map is built per call.
        properties.put(SceneStringResolver.resolve(""), packageName);
        StatisticsManager.getInstance(AdCoreConfig.getContext()).trackEvent(SceneStringResolver.resolve(""), properties);
    }
}
