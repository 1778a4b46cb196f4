/*
 * Tracks ad-downloaded APKs and, after a delay, checks whether each one is installed, opening the
 * system installer for those that are not and reporting install-state events to statistics. The
 * lazily created singleton fetches reminder switches and delays from ConfigRequester when it is
 * first built. scan() routes an InstallAppData by ad source to one of three delayed runnables on
 * the global worker thread. All of them share two static concurrent maps: waitInstallApp holds
 * items awaiting installation by package name, and scanningApps keeps a pending check from being
 * scheduled twice. handelAppInstall reports and removes a waiting entry for a given package name.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.installReminder.data.ConfigData;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.net.ResponseCallback;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ConfigRequester;

public class InstallReminderManager {
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile InstallReminderManager installReminderManager;
    // 待安装的APP（包名:InstallAppData）
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    // 正在执行扫描的APP
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();
    /**
     * The reminder switches stay false until the config fetch succeeds. Each runnable consults one
     * only when the ad source matches a resolved constant.
     */
    private boolean csjReminderUsable = false;
    private boolean gdtReminderUsable = false;
    private boolean commonReminderUsable = false;
    /**
     * Delays in milliseconds (45 s by default) before each kind of check.
     */
    private long gdtPromptingTime = 45 * 1000;
    private long csjPromptingTime = 45 * 1000;
    private long commonPromptingTime = 45 * 1000;


    private InstallReminderManager() {
        AdCoreConfig.checkInit();
        // The fetch is asynchronous. Delays are read when a scan is scheduled and switches when
        // its runnable runs, so work scheduled before onSuccess still uses the default delays.
        ConfigRequester.getInstance(AdCoreConfig.getContext()).fetchConfig(new ResponseCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData configData) {
                // Config values are seconds, and 1000L makes the product long, so 30 becomes 30000
                // ms.
                csjPromptingTime = configData.getPromptingTime() * 1000L;
                csjReminderUsable = configData.isPrompt();
                gdtPromptingTime = configData.getGdtPromptingTime() * 1000L;
                gdtReminderUsable = configData.isGdtPrompt();
                commonPromptingTime = configData.getCommonPromptingTime() * 1000L;
                commonReminderUsable = configData.isCommonPrompt();
            }

            @Override
            public void onFail(String errorMsg) {
                // 获取配置失败，不主动弹框安装
            }
        });
    }

    /**
     * Sends one event carrying five attributes, the install state among them. Callers therefore
     * set the state first and call this right after, once per state they want reported.
     */
    private void doStatistics(InstallAppData installAppData) {
        Map<String, Object> map = new HashMap<>();
        map.put(SceneStringResolver.resolve(""), installAppData.getInstallState());
        map.put(SceneStringResolver.resolve(""), installAppData.getAdType());
        map.put(SceneStringResolver.resolve(""), installAppData.getAdPlacement());
        map.put(SceneStringResolver.resolve(""), installAppData.getAdResourceId());
        map.put(SceneStringResolver.resolve(""), installAppData.getAdSource());
        StatisticsManager.getInstance(AdCoreConfig.getContext()).trackEvent(SceneStringResolver.resolve(""), map);
    }

    /**
     * The re-check inside the lock ensures only one instance, and so only one config fetch, even
     * under concurrent first calls.
     */
    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }

    /**
     * Only packages recorded earlier, or re-registered by a runnable, produce an event. The state
     * reported is the one the runnable set after opening the installer.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData installAppData = waitInstallApp.get(packageName);
            doStatistics(installAppData);
            waitInstallApp.remove(packageName);
        }
    }

    public void recordWaitInstallApp(String packageName, InstallAppData installAppData) {
        // Empty names and null data are dropped, and a repeated name overwrites the earlier entry.
        if (!TextUtils.isEmpty(packageName) && installAppData != null) {
            waitInstallApp.put(packageName, installAppData);
        }
    }


    /**
     * Picks a path by comparing the ad source against three resolved constants. A source matching
     * none of them is ignored.
     */
    public void scan(InstallAppData installAppData) {
        if (installAppData == null) {
            return;
        }

        if (TextUtils.equals(installAppData.getAdSource(), SceneStringResolver.resolve(""))) {
            // This branch has no duplicate guard, so each call queues another ApkInstallRunnable
            // scan of the download directory.
            ThreadUtils.runInGlobalWorkThreadDelay(new ApkInstallRunnable(installAppData), gdtPromptingTime);
        } else if (TextUtils.equals(installAppData.getAdSource(), SceneStringResolver.resolve(""))) {
            // 延迟检查已下载的apk是否已安装
            if (!TextUtils.isEmpty(installAppData.getFilePath()) && !scanningApps.containsKey(installAppData.getFilePath())) {
                // The file path is the guard key here, so another scan of the same path is skipped
                // until InstalledCheckRunnable removes it.
                scanningApps.put(installAppData.getFilePath(), installAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new InstalledCheckRunnable(installAppData), csjPromptingTime);
                LogUtils.loge(SceneStringResolver.resolve(""), installAppData.toString());
            }
        } else if (TextUtils.equals(installAppData.getAdSource(), SceneStringResolver.resolve(""))) {
            // This branch needs two calls. The first, arriving while the package is not yet
            // waiting, stores the item with a new state. A later call for the same package,
            // carrying a file path, copies that path onto the stored item and schedules the check
            // on it.
            if (waitInstallApp.containsKey(installAppData.getPackageName())
                    && !scanningApps.containsKey(installAppData.getPackageName())
                    && !TextUtils.isEmpty(installAppData.getFilePath())) {
                InstallAppData waitInstall = waitInstallApp.get(installAppData.getPackageName());
                waitInstall.setFilePath(installAppData.getFilePath());
                // Keyed by package name here, unlike the file-path key of the second branch.
                // CommonInstallRunnable removes the key when it runs.
                scanningApps.put(installAppData.getPackageName(), waitInstall);
                ThreadUtils.runInGlobalWorkThreadDelay(new CommonInstallRunnable(waitInstall), commonPromptingTime);
            } else {
                installAppData.setInstallState(SceneStringResolver.resolve(""));
                waitInstallApp.put(installAppData.getPackageName(), installAppData);
            }
        }
    }

    /**
     * Delayed check for the third branch. If the file still exists and its name contains a
     * resolved marker, it opens the installer unless the archive's package is already installed,
     * then re-registers the item as waiting.
     */
    private class CommonInstallRunnable implements Runnable {
        private InstallAppData appData;

        public CommonInstallRunnable(InstallAppData installAppData) {
            this.appData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File downloadFile = new File(appData.getFilePath());
                // The guard is removed before any checks, so scan can schedule this package again
                // even when the run exits early.
                scanningApps.remove(appData.getPackageName());
                if (downloadFile.exists() && downloadFile.getName().contains(SceneStringResolver.resolve(""))) {
                    // getPackageArchiveInfo reads the package name from the APK itself and returns
                    // null for an unparsable file. In that case the installer is still opened, but
                    // nothing is re-registered.
                    PackageInfo packageInfo = AdCoreConfig.getContext().getPackageManager().getPackageArchiveInfo(downloadFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                        return;
                    } else {
                        // The common switch applies only when the source equals this constant. Any
                        // other source that reaches this point installs regardless.
                        if (SceneStringResolver.resolve("").equals(appData.getAdSource())) {
                            if (!commonReminderUsable) {
                                return;
                            }
                        }
                        AppUtils.installApp(downloadFile);
                        // Reports the state just set, then sets a second state that stays on the
                        // item for handelAppInstall to report later.
                        appData.setInstallState(SceneStringResolver.resolve(""));
                        doStatistics(appData);
                        appData.setInstallState(SceneStringResolver.resolve(""));
                        if (packageInfo != null) {
                            waitInstallApp.put(packageInfo.packageName, appData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Delayed check for the second branch. Unlike the others, it also reports when the app is
     * already installed, sending two events with two different states.
     */
    private class InstalledCheckRunnable implements Runnable {

        private InstallAppData appData;

        public InstalledCheckRunnable(InstallAppData installAppData) {
            this.appData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File downloadFile = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // Frees the file-path guard so a later scan of the same file can be scheduled.
                    scanningApps.remove(appData.getFilePath());
                }
                // Only an existing file whose name contains the resolved marker is inspected.
                // Otherwise the run ends silently.
                if (downloadFile.exists() && downloadFile.getName().contains(SceneStringResolver.resolve(""))) {
                    PackageInfo packageInfo = AdCoreConfig.getContext().getPackageManager().getPackageArchiveInfo(downloadFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    if (packageInfo != null && AppUtils.isAppInstalled(packageInfo.packageName)) {
                        appData.setInstallState(SceneStringResolver.resolve(""));
                        doStatistics(appData);
                        // 已安装，双向置位：
                        appData.setInstallState(SceneStringResolver.resolve(""));
                        doStatistics(appData);
                        return;
                    } else {
                        if (SceneStringResolver.resolve("").equals(appData.getAdSource())) {
                            // The csj switch blocks the installer only for the matching source.
                            if (!csjReminderUsable) {
                                return;
                            }
                        }

                        // 下载完且未安装，打开安装apk
                        AppUtils.installApp(downloadFile);
                        appData.setInstallState(SceneStringResolver.resolve(""));
                        doStatistics(appData);
                        // 无法双向置位，只能等待app安装后意图响应，再次置位
                        appData.setInstallState(SceneStringResolver.resolve(""));
                        // Re-keyed by the archive's package name rather than the file path, so
                        // handelAppInstall can find it.
                        if (packageInfo != null) {
                            waitInstallApp.put(packageInfo.packageName, appData);
                        }
                    }
                }
            }
        }


    }

    /**
     * Delayed check for the first branch. It has no file path, so it picks a download directory
     * from the ad source and installs the newest APK there whose package is not yet installed.
     */
    private class ApkInstallRunnable implements Runnable {
        private InstallAppData appData;

        public ApkInstallRunnable(InstallAppData installAppData) {
            this.appData = installAppData;
        }

        /**
         * Returns the most recently modified matching file whose archive parses and whose package
         * is not installed. It returns null when the path is not a directory, when nothing
         * matches, or when an exception is caught and printed.
         */
        private File findApkFile(String dirs) {
            try {
                File file = new File(dirs);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files.length < 1) {
                        return null;
                    }

                    List<File> fileList = new ArrayList<>(files.length);
                    Collections.addAll(fileList, files);

                    // 按修改时间从新到旧排序
                    Collections.sort(fileList, new Comparator<File>() {
                        @Override
                        public int compare(File file, File newFile) {
                            // Sorts in descending order of lastModified: files modified at 200 and
                            // 100 sort as 200 then 100, so the newest candidate is tried first.
                            if (file.lastModified() > newFile.lastModified()) {
                                return -1;
                            } else if (file.lastModified() == newFile.lastModified()) {
                                return 0;
                            }
                            return 1;
                        }
                    });

                    for (File newFile : fileList) {
                        if (newFile.exists()) {
                            if (newFile.getName().contains(SceneStringResolver.resolve(""))) {
                                PackageInfo packageInfo = AdCoreConfig.getContext().getPackageManager().getPackageArchiveInfo(newFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                // Each installed archive met before the first uninstalled one
                                // sends an event, so a single run can report several times.
                                if (packageInfo != null && !AppUtils.isAppInstalled(packageInfo.packageName)) {
                                    return newFile;
                                } else if (packageInfo != null) {
                                    // 如果找到一个已安装的，则置位：
                                    appData.setInstallState(SceneStringResolver.resolve(""));
                                    doStatistics(appData);
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }


        @Override
        public void run() {
            File dir = null;
            File needInstallFile = null;
            // The directory depends on the source: a subdirectory of the app's external files dir
            // for one constant, or of the external cache for another. Any other source leaves dir
            // null, and the run does nothing.
            if (SceneStringResolver.resolve("").equals(appData.getAdSource())) {
                dir = AdCoreConfig.getContext().getExternalFilesDir(SceneStringResolver.resolve(""));
            } else if (SceneStringResolver.resolve("").equals(appData.getAdSource())) {
                dir = new File(AdCoreConfig.getContext().getExternalCacheDir(), SceneStringResolver.resolve(""));
            }
            if (dir != null && dir.exists()) {
                needInstallFile = findApkFile(dir.getAbsolutePath());
                if (needInstallFile != null && needInstallFile.exists()) {
                    LogUtils.logd(SceneStringResolver.resolve(""), needInstallFile.getName());
                    // The switches are checked only after a file is found, so a disabled source
                    // still performs the scan and sends its installed-app events.
                    if (SceneStringResolver.resolve("").equals(appData.getAdSource())) {
                        if (!csjReminderUsable) {
                            return;
                        }
                    }
                    if (SceneStringResolver.resolve("").equals(appData.getAdSource())) {
                        if (!gdtReminderUsable) {
                            return;
                        }
                    }
                    AppUtils.installApp(needInstallFile);
                    // Package info is read after the installer opens, so the waiting entry can be
                    // keyed by the APK's own package name.
                    PackageInfo packageInfo = AdCoreConfig.getContext().getPackageManager().getPackageArchiveInfo(needInstallFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                    appData.setInstallState(SceneStringResolver.resolve(""));
                    doStatistics(appData);
                    // 无法双向置位，只能等待app安装后意图响应，再次置位：
                    appData.setInstallState(SceneStringResolver.resolve(""));
                    waitInstallApp.put(packageInfo.packageName, appData);
                }
            }
        }


    }
}
