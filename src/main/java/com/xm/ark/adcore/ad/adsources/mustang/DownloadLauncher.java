/*
 * Process-wide singleton that starts an ad app's install or download through AdDownloadManager and
 * remembers the package. When onPackageInstalled later reports that package, the app is opened
 * once; start must come first for that launch to happen.
 */
package com.xm.ark.adcore.ad.adsources.mustang;

import android.content.Context;

import com.xm.ark.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.xm.ark.base.utils.device.AppUtils;

import unnamed.AdDownloadManager;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载广告应用，应用安装后拉起
 */
public class DownloadLauncher {

    private static volatile DownloadLauncher instance;

    private final Context appContext;
    /**
     * Packages waiting to be opened; a package is held at most once however often start is called.
     */
    private final Set<String> launchPackages = ConcurrentHashMap.newKeySet();

    private DownloadLauncher(Context context) {
        appContext = context.getApplicationContext();
    }

    public static DownloadLauncher getInstance(Context context) {
        // Double-checked locking on a volatile field; only the first caller's context is used.
        if (instance == null) {
            synchronized (DownloadLauncher.class) {
                if (instance == null) {
                    instance = new DownloadLauncher(context);
                }
            }
        }
        return instance;
    }

    public static DownloadLauncher with(Context context) {
        return getInstance(context);
    }

    public void start(AdPlanDto adPlan) {
        if (adPlan == null || adPlan.getPackageName() == null) {
            return;
        }
        launchPackages.add(adPlan.getPackageName());
        AdDownloadManager downloadManager = AdDownloadManager.getInstance(appContext);
        downloadManager.putAdPlan(adPlan.getPackageName(), adPlan);
        downloadManager.installOrDownload(adPlan.getAdTag(), adPlan.getDownloadLink(), adPlan.getPackageName(), true);
    }

    public void onPackageInstalled(String packageName) {
        // remove returns true only for a pending package, so each start leads to at most one
        // launch and other installs are ignored.
        if (packageName != null && launchPackages.remove(packageName)) {
            AppUtils.launchApp(appContext, packageName);
        }
    }
}
