/*
 * Before exit, looks in the app's cache folder for a downloaded APK whose package is not
 * installed. If one is found and an activity is on top, a dialog asks the user to install it or
 * exit. The callbacks are: NO_APP when nothing is found or there is no activity, INSTALL or EXIT
 * from the buttons, and onApkTypeUnknown when the dialog is cancelled.
 */
package com.xm.ark.gdtcore.apk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreConfig;

import java.io.File;

/**
 * 退出前检查广告下载的应用: 没有已下载未安装的应用时直接回调 NO_APP, 否则询问用户安装还是退出
 */
public class ApkTypeChecker {

    public static void check(final ApkTypeCallback callback) {
        final File apk = findNotInstalledApk(AdCoreConfig.getContext());
        Activity activity = ActivityUtils.getTopActivity();
        // Without a top activity the dialog cannot be shown, so this case is reported as NO_APP
        // even if an APK exists.
        if (apk == null || activity == null) {
            callback.onApkType(GdtApkType.Type.NO_APP);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.scenesdk_apk_not_installed)
                .setPositiveButton(R.string.scenesdk_apk_install, (dialog, which) -> {
                    // INSTALL is reported right after the installer is launched, not after
                    // installation finishes.
                    AppUtils.installApp(apk);
                    callback.onApkType(GdtApkType.Type.INSTALL);
                })
                .setNegativeButton(R.string.scenesdk_apk_exit, (dialog, which) -> callback.onApkType(GdtApkType.Type.EXIT))
                .setOnCancelListener(dialog -> callback.onApkTypeUnknown(GdtApkType.Type.NO_APP))
                .show();
    }

    /** 广告下载的应用与 ZhikeDownloader 存放在同一目录 */
    private static File findNotInstalledApk(Context context) {
        if (context == null) {
            return null;
        }
        // Uses the external cache when it is available and otherwise the internal cache; only
        // files directly inside it are scanned, not subfolders.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File[] files = dir.listFiles(File::isFile);
        if (files == null) {
            return null;
        }
        for (File file : files) {
            // Files that are not readable APKs give null package info and are skipped.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
            // Returns the first match; listFiles guarantees no order, so with several candidates
            // any one of them may be picked.
            if (info != null && !AppUtils.isAppInstalled(info.packageName)) {
                return file;
            }
        }
        return null;
    }
}
