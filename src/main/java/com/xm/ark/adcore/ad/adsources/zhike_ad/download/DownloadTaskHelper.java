/*
 * Singleton that keeps recorded download URLs; shouldLaunchApp consumes one record per true
 * answer.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.download;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录网页发起的下载，下载的应用安装后拉起
 */
public class DownloadTaskHelper {

    private static volatile DownloadTaskHelper instance;

    private final List<String> recordedDownloads = new CopyOnWriteArrayList<>();

    public static DownloadTaskHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskHelper.class) {
                if (instance == null) {
                    instance = new DownloadTaskHelper();
                }
            }
        }
        return instance;
    }

    public void recordDownload(String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl)) {
            // Empty URLs are not recorded, so they never allow a later launch.
            recordedDownloads.add(downloadUrl);
        }
    }

    /**
     * 有记录的下载时，刚安装的应用需要拉起，并消耗一条记录
     */
    public boolean shouldLaunchApp(String packageName) {
        // The answer depends only on a non-empty name and a remaining record, not on which package
        // it is: two recordings allow two true answers.
        if (TextUtils.isEmpty(packageName) || recordedDownloads.isEmpty()) {
            return false;
        }
        // Removes the oldest record.
        recordedDownloads.remove(0);
        return true;
    }
}
