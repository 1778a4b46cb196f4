/*
 * Static helpers that ask the PackageManager about packages (version code and name, label, icon,
 * installed state), start activities, post a short-lived notification and find the class of a top
 * activity. Most methods catch exceptions and return a fallback of 0, an empty string, null or
 * false instead of throwing. startViewIntent builds its intent and hands it to
 * startActivitySafely, so a failed launch logs a stack trace rather than crashing.
 */
package com.quavafen.stepaward.base.utils;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import cn.obraren.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.List;

public class AppPackageUtils {

    //获取版本号
    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the package is not found or the lookup throws, so callers cannot tell a
        // missing package from a real version code of 0.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //当前进程名
    public static String getProcessName(Context context) {
        return AppUtils.getCurProcessName(context);
    }

    /**
     * 弹出一个通知,两秒后自动取消
     */
    public static void showNotification(@DrawableRes int iconResId, Context context, String title, String text) {
        // Any exception while building or posting is swallowed with no log, so a failed
        // notification is silent.
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decode(""));
            Notification notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(iconResId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The app name is the tag, and with the fixed id it names one notification slot, so a
            // second call replaces the first instead of adding another.
            final String tag = context.getString(R.string.app_name);

            int notificationId = 65670;
            notificationManager.notify(tag, notificationId, notification);
            // Reports the same manager, tag, id and notification to the analytics helper after
            // posting.
            PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);

            // Each call starts its own thread, which sleeps two seconds and then cancels by tag
            // and id; an interrupted sleep cancels at once. Because every call shares the slot, an
            // earlier call's timer can remove a notification posted by a later call.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The tag is read again here and must equal the one passed to notify, or the
                    // cancel matches nothing.
                    notificationManager.cancel(context.getString(R.string.app_name), notificationId);
                }

            }).start();
        } catch (Exception e) {

        }
    }

    /**
     * Action, URI prefix and MIME type come from StringDecryptor, and filePath is appended to the
     * prefix unchanged; FILL_ACTIVITY_NEW_TASK-style flagging below lets the start work from a
     * non-activity context.
     */
    public static void startViewIntent(String filePath, Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecryptor.decode(""));
        intent.setDataAndType(Uri.parse(StringDecryptor.decode("")
                + filePath), StringDecryptor.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * [获取应用程序版本名称信息]
     *
     * @return 指定应用的版本名称
     */
    public static String getVersionName(Context context, String packageName) {
        // Returns the empty string when the lookup fails, but returns null if the package exists
        // with no versionName.
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    //启动应用
    public static boolean launchApp(Context context, String packageName) {
        try {
            // A package with no launch intent, or any exception from starting the activity, makes
            // this return false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            // Returns null instead of a label when the package is unknown.
            return applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        // A null context or empty package name returns null without touching the PackageManager.
        if (context != null && TextUtils.isEmpty(packageName) == false) {
            PackageManager pm = context.getPackageManager();

            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
                return applicationInfo.loadIcon(pm);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Scans up to ten running tasks for the first whose top or base activity belongs to this app
     * and returns that task's top activity class name. When no task matches, index stays 0 and the
     * first task's top activity is used; a null or empty list returns null.
     */
    public static String getTopActivityClassName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(StringDecryptor.decode("")));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(10);
        String mPackageName = context.getPackageName();
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            int index = 0;
            byte firstIndex = 0;
            int size = runningTaskInfos.size();


            for (int i = firstIndex; i < size; ++i) {
                ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(i);
                if (taskInfo.topActivity.getPackageName().equals(mPackageName) || taskInfo.baseActivity.getPackageName().equals(mPackageName)) {
                    index = i;
                    break;
                }
            }

            topActivityClassName = runningTaskInfos.get(index).topActivity.getClassName();
        }

        return topActivityClassName;
    }

    /**
     * Returns false and logs instead of throwing when the start fails for any reason.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context != null && TextUtils.isEmpty(packageName) == false) {
            PackageManager pm = context.getPackageManager();
            // Any lookup exception leaves packageInfo null, so an unknown package reports false.
            PackageInfo packageInfo = null;

            try {
                packageInfo = pm.getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return packageInfo != null;
        } else {
            return false;
        }
    }
}
