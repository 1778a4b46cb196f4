/*
 * Handles the broadcast that reports an installed package and hands the follow-up work to a shared
 * worker thread, so onReceive returns quickly. Once the action matches the expected one, the
 * worker takes the package name from the intent data. It then informs the install reminder, may
 * launch the app, records the install, and notifies the download launcher and the download guide,
 * in that order.
 */
package com.xm.ark.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.adcore.ad.adsources.mustang.DownloadLauncher;
import com.xm.ark.adcore.ad.adsources.zhike_ad.download.DownloadTaskHelper;
import com.xm.ark.adcore.installReminder.InstallReminderManager;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.DownloadGuideManager;
import unnamed.InstallTrackManager;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Runs before the null checks, so the tracking helper sees every broadcast, even ones
        // dropped below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (context != null && intent != null && intent.getData() != null) {
            String action = intent.getAction();
            // Any other action, and any intent without data, is ignored.
            if (SceneStringResolver.resolve("").equals(action)) {
                // 安装回调处理放到工作线程执行
                ThreadUtils.runInGlobalWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // For a package URI such as package:com.example.app, the scheme-specific
                        // part is the bare package name com.example.app.
                        String packageName = intent.getData().getSchemeSpecificPart();
                        InstallReminderManager.getInstance().handelAppInstall(packageName);
                        if (DownloadTaskHelper.getInstance().shouldLaunchApp(packageName)) {
                            // 如果已经安装，是否需要直接拉起
                            AppUtils.launchApp(context, packageName);
                        }
                        InstallTrackManager.getInstance(context).trackInstall(packageName);

                        DownloadLauncher.getInstance(context).onPackageInstalled(packageName);

                        DownloadGuideManager.getInstance().onInstalled(packageName);
                    }
                });

            }
        }
    }
}
