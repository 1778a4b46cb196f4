/*
 * Static helpers around Android's PackageManager, ActivityManager, UsageStatsManager and Intents:
 * they look up installed packages and their icons, labels and versions, work out process and
 * foreground state, and open system screens or other apps. Every string constant (actions, URI
 * prefixes, preference keys, system service names) is obtained at call time from
 * SceneStringResolver.resolve. Many methods catch failures and fall back to null, 0, an empty
 * string or false. Several navigation helpers pass their Intent to startActivitySafely, which
 * turns a thrown exception into false. The only shared state is the cached install time in
 * sInstallTime, plus the first-launch time kept in shared preferences.
 */
package com.xm.ark.base.utils.device;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppUtils {

    /**
     * Always sets FLAG_ACTIVITY_NEW_TASK so the intent can be started from a non-Activity context,
     * and FLAG_GRANT_READ_URI_PERMISSION so the receiving app can read a content URI. Data and
     * type are attached only when the context is non-null and the file exists and is a regular
     * file. In every other case the intent is returned without data.
     */
    public static Intent createInstallIntent(Context context, File file) {
        Intent intent = new Intent(SceneStringResolver.resolve(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (context != null
                && file.exists()
                && file.isFile()) {

            Uri uri = Uri.fromFile(file);

            // The content-URI path is used only when both the app's target SDK and the running OS
            // are 24 or higher. With a target of 23 on an API 28 device the plain file URI is
            // kept. FileProvider.getUriForFile throws IllegalArgumentException if the authority
            // (package name plus a resolved suffix) or the file's location is not configured for a
            // provider.
            if (context.getApplicationInfo().targetSdkVersion >= 24
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//兼容7.0以上安装
                String authority = context.getPackageName() + SceneStringResolver.resolve("");
                uri = FileProvider.getUriForFile(context, authority, file);
            }
            intent.setDataAndType(uri, SceneStringResolver.resolve(""));
        }

        return intent;
    }

    /**
     * 获得所有包名
     *
     * @param context
     * @return
     */
    public static List<String> getAllInstallPackage(Context context) {
        if (context == null) {
            return null;
        }
        List<String> pkgNameList;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> allLists = pm.getInstalledPackages(0);
        pkgNameList = new ArrayList<>();
        for (PackageInfo packageInfo : allLists) {
            // The bitwise AND isolates the FLAG_SYSTEM bit. A package whose flags include that bit
            // gives a non-zero result and is skipped.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) ==
                    0) {
                //非系统应用
                pkgNameList.add(packageInfo.packageName);
            }
        }
        return pkgNameList;
    }


    /**
     * 获取首次启动时间
     *
     * @param context
     * @return
     */
    public static long getAppFirstLaunchTime(Context context) {
        SharePrefenceUtils preferenceUtil = new SharePrefenceUtils(context, SceneStringResolver.resolve(""));
        long sTime = preferenceUtil.getLong(SceneStringResolver.resolve(""));
        if (0 == sTime) {
            sTime = System.currentTimeMillis();
            preferenceUtil.putLong(SceneStringResolver.resolve(""), sTime);
        }
        return sTime;
    }

    /**
     * 获取App图标
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        Drawable icon;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
            icon = info.loadIcon(manager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
        return icon;
    }

    /**
     * 获取 App 的图标资源id
     *
     * @param context
     * @param packageName
     * @return
     */
    public static int getAppIconRes(Context context, String packageName) {
        int iconRes = 0;
        if (context == null || packageName == null) {
            return iconRes;
        }
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(packageName, 0);
            iconRes = info.icon;
        } catch (Exception e) {
            e.printStackTrace();
            return iconRes;
        } catch (OutOfMemoryError e) {
            return iconRes;
        }
        return iconRes;
    }

    /**
     * 获取App的名字
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App的名字
     */
    public static String getAppName(Context context, String packageName) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(packageName, 0);
            appName = packageManager.getApplicationLabel(packageInfo).toString();//获取应用名
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Takes the label straight from an ApplicationInfo the caller already holds, so no package
     * lookup can fail here. Null arguments or a null label give the empty string.
     */
    public static String getAppName(Context context, ApplicationInfo packageInfo){
        String appName = "";
        if(context == null || packageInfo == null){
            return appName;
        }
        CharSequence charSequence = packageInfo.loadLabel(context.getPackageManager());
        if(charSequence != null){
            appName = charSequence.toString();
        }
        return appName;
    }


    /**
     * Unlike the package-name overload, this one catches nothing, so any failure while loading the
     * icon reaches the caller.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo packageInfo){
        if(context == null || packageInfo == null){
            return null;
        }
        return packageInfo.loadIcon(context.getPackageManager());
    }

    /**
     * 获取App的版本号
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App的版本号
     */
    public static int getAppVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取App的版本名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return App的版本名
     */
    public static String getAppVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * 获取activity的图标
     *
     * @param context       上下文
     * @param componentName activity所在ComponentName
     * @return activity的图标
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return null;
        }
        Drawable icon;
        try {
            icon = context.getPackageManager().getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
        return icon;
    }

    /**
     * Tries up to four sources in order. First Application.getProcessName on API 28 and above.
     * Then the first line of a per-pid file whose path is built from resolved parts around the
     * pid. Then a pid match in ActivityManager's running process list. Finally reflection, but
     * only when that list is null. The first non-empty name found is returned.
     */
    public static String getCurProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }

        try {
            // If the file is empty, readLine returns null and trim throws. That exception is
            // caught here, and control falls through to the ActivityManager lookup.
            File file = new File(SceneStringResolver.resolve("") + android.os.Process.myPid() + SceneStringResolver.resolve(""));
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();

        ActivityManager am = (ActivityManager) context.getSystemService(SceneStringResolver.resolve(""));
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        if (appProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo info : appProcessList) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
            // When the process list exists but holds no entry with this pid, the result is null
            // and the reflective lookup is not tried.
            return null;
        } else {
            return getCurrentProcessNameByActivityThread();
        }
    }

    /**
     * Loads a class by its resolved name without running its static initializer (the false
     * argument), fetches a declared no-argument method, makes it accessible and invokes it
     * statically with a null receiver. Only a String result is kept. Any Throwable, including a
     * missing class or method, leaves the result null.
     */
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        Method declaredMethod = null;
        try {
            declaredMethod = Class.forName(SceneStringResolver.resolve(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(SceneStringResolver.resolve(""));
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);

            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        return processName;
    }



    /**
     * 获取应用的Intent
     *
     * @param packageName 包名
     * @return 应用的Intent
     */
    public static Intent getIntentForPkgname(String packageName, Context appContext) {

        if (packageName == null || appContext == null) {
            return null;
        }
        return appContext.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * 获取sdcard目录
     *
     * @return sdcard目录
     */
    public static String getSdcardDir() {
        if (Environment.getExternalStorageState().equalsIgnoreCase(
                SceneStringResolver.resolve(""))) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }


    /**
     * Caches the install time for the life of the process. A value of 0 means not yet loaded, so a
     * lookup that failed is retried on the next call.
     */
    private static long sInstallTime = 0L;


    /**
     * Returns this app's firstInstallTime. lastUpdateTime is only logged, so an app installed at
     * time T1 and updated at T2 still returns T1. After the first successful read the
     * PackageManager is not queried again.
     */
    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) return sInstallTime;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageinfo.firstInstallTime;
            long lastUpdateTime = packageinfo.lastUpdateTime;
            LogUtils.logd(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")
                    + firstInstallTime + SceneStringResolver.resolve("") + lastUpdateTime);
            sInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sInstallTime;
    }

    /**
     * 跳转辅助功能设置页
     *
     * @param context
     */
    public static void gotoAccessibilitySettings(Context context) {
        Intent intent = new Intent(SceneStringResolver.resolve(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 跳转到浏览器
     *
     * @param context 上下文
     * @param url     要跳转的url
     * @return 是否跳转成功
     */
    public static boolean gotoBrowser(Context context, String url) {
        if (url == null) {
            return false;
        }
        boolean result = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(SceneStringResolver.resolve(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * 跳转相机预览页面
     *
     * @param context
     */
    public static void gotoCamera(Context context) {
        if (ContextCompat.checkSelfPermission(context, SceneStringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED) {
            Intent activity = new Intent(SceneStringResolver.resolve(""));
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activity);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{SceneStringResolver.resolve("")}, 1001);
        }
    }

    /**
     * 跳转到Google Play打开对应包名应用的详情界面
     *
     * @param context
     * @param pkgName
     */
    public static void gotoGooglePlay(Context context, String pkgName) {
        Uri uri = Uri.parse(SceneStringResolver.resolve("") + pkgName);
        Intent googlePlayIntent = new Intent(SceneStringResolver.resolve(""));
        googlePlayIntent.setData(uri);
        googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != googlePlayIntent.resolveActivity(context.getPackageManager())) {
            startActivitySafely(context, googlePlayIntent);
        } else {
            // setData replaces the earlier URI on the same Intent object. The action and flags
            // carry over unchanged.
            googlePlayIntent.setData(Uri.parse(SceneStringResolver.resolve("") + pkgName));
            googlePlayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null != googlePlayIntent.resolveActivity(context.getPackageManager())) {
                startActivitySafely(context, googlePlayIntent);
            }
        }
    }

    /**
     * 跳转安装应用界面
     *
     * @param context 上下文
     * @param file    安装包地址
     * @return 是否跳转成功
     */
    public static boolean gotoInstall(Context context, File file) {
        Intent intent = createInstallIntent(context, file);
        return startActivitySafely(context.getApplicationContext(), intent);
    }

    /**
     * 调到应用商店
     *
     * @param context
     */
    public static void gotoMarketRate(Context context) {
        Uri uri = Uri.parse(SceneStringResolver.resolve("") + context.getPackageName());
        Intent goToMarket = new Intent(SceneStringResolver.resolve(""));
        goToMarket.setData(uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != goToMarket.resolveActivity(context.getPackageManager())) {
            startActivitySafely(context, goToMarket);
        } else {
            goToMarket.setData(Uri.parse(SceneStringResolver.resolve("") + context.getPackageName()));
            goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (null != goToMarket.resolveActivity(context.getPackageManager())) {
                startActivitySafely(context, goToMarket);
            }
        }
    }

    /**
     * 跳转打电话界面
     *
     * @param context
     */
    public static void gotoPhoneCall(Context context) {
        Intent mIntent = new Intent(SceneStringResolver.resolve(""));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * 跳转到 权限查看界面
     *
     * @param context
     */
    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(SceneStringResolver.resolve(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * 判断组件是否为可解析的Activity
     *
     * @param context       上下文
     * @param componentName 组件名
     * @return 是否为Activity
     */
    public static boolean isActivity(Context context, ComponentName componentName) {
        if (context == null || componentName == null) {
            return false;
        }
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent queryIntent = new Intent();
            queryIntent.setComponent(componentName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(queryIntent, 0);
            result = (list != null && !list.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断指定Activity是否为最顶层界面
     *
     * @param context       上下文
     * @param activityClass 指定Activity类名
     * @return 指定Activity是否为最顶层
     */
    public static boolean isActivityTop(Context context, String activityClass) {
        try {
            List<ActivityManager.RunningTaskInfo> list = ((ActivityManager) context.getSystemService(SceneStringResolver.resolve(""))).getRunningTasks(1);
            if (list.get(0).topActivity.getClassName().equals(activityClass)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断app是否在前台
     *
     * @param context 上下文
     * @return app是否在前台
     */
    public static boolean isAppForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(SceneStringResolver.resolve(""));
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo app : processes) {
                // 只看第一个与包名同名的进程
                if (app.processName.equals(packageName)) {
                    return app.importance ==
                            ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * check app is install wrt package name
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isAppInstall(Context context, String packageName) {
        boolean result = false;
        if (context == null || packageName == null) {
            return result;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        result = (packageInfo != null);
        return result;
    }

    /**
     * 判断app是否在后台
     *
     * @return app是否在后台
     */
    public static boolean isBackground() {
        boolean flag = true;
        ActivityManager mActivityManager = (ActivityManager) BaseApplicationProxy.getContext()
                .getSystemService(SceneStringResolver.resolve(""));
        if (mActivityManager != null) {
            String pkgName = BaseApplicationProxy.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
            if (processes == null) {
                return true;
            } else {
                // 以最后一个与包名同名的进程为准
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process != null && process.processName.equals(pkgName)) {
                        int capability = process.importance;
                        // Because && binds tighter than ||, the condition is true for every
                        // importance other than FOREGROUND or VISIBLE, and BACKGROUND is one of
                        // those. So IMPORTANCE_VISIBLE gives false, while IMPORTANCE_SERVICE gives
                        // true. Every matching process overwrites flag, so the last match in the
                        // list decides.
                        if (capability == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                                || capability != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && capability != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                }
            }
            return flag;
        }
        return flag;

    }

    /**
     * 检测是否有邮箱应用
     *
     * @param context
     * @param emailPkgName
     * @return
     */
    public static boolean isEmailApp(Context context, String emailPkgName) {
        if (null != emailPkgName && !TextUtils.isEmpty(emailPkgName)) {
            List<ResolveInfo> resInfo = null;
            Intent intent = new Intent(SceneStringResolver.resolve(""), Uri.parse(SceneStringResolver.resolve("")));
            resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo e : resInfo) {
                if (e.activityInfo == null || !emailPkgName.equals(e.activityInfo.packageName))
                    continue;
                LogUtils.logd(SceneStringResolver.resolve(""), e.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断手机是否安装支付宝
     */
    public static boolean isInstallAlipay(Context context) {
        Uri uri = Uri.parse(SceneStringResolver.resolve(""));
        Intent intent = new Intent(SceneStringResolver.resolve(""), uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * check if is launch some app
     *
     * @param packageName 包名
     * @param context     应用上下文
     * @return true or false
     */
    public static boolean isLaunchApp(String packageName, Context context) {
        if (packageName == null || context == null) {
            return false;
        }
        Intent intent = new Intent();
        intent.addCategory(SceneStringResolver.resolve(""));
        intent.setAction(SceneStringResolver.resolve(""));
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resolveinfoList != null) {
            for (ResolveInfo resolveInfo : resolveinfoList) {
                if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName != null) {
                    if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 应用是否处于前台
     *
     * @param context 上下文
     * @param pkgName 包名
     */
    public static boolean isOnForeground(Context context, String pkgName) {
        if (context == null || pkgName == null) {
            return false;
        }

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(SceneStringResolver.resolve(""));
            List<ActivityManager.RunningTaskInfo> appTask = activityManager.getRunningTasks(1);
            if (!appTask.isEmpty()) {
                ComponentName componentName = appTask.get(0).topActivity;
                if (componentName.getPackageName().equals(pkgName)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * 判断手机是否已开启使用权限设置
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        Calendar beginCal = Calendar.getInstance();
        long endTime = beginCal.getTimeInMillis();
        beginCal.add(Calendar.YEAR, -1);
        long beginTime = beginCal.getTimeInMillis();
        List<UsageStats> statsList = queryUserState(context, UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
        if (statsList != null && statsList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * check是否存活
     *
     * @param context 上下文
     * @param pid     进程号
     * @return 是否存活
     */
    public static boolean isProcessAlive(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(SceneStringResolver.resolve(""));
        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processList) {
            if (info.pid == pid) {
                return true;
            }
        }
        return false;
    }


    /**
     * 检测服务是否已经运行
     *
     * @param context 上下文
     * @param clsStr  service完全类名
     * @return 是否已经运行
     */
    public static boolean isServiceWorked(Context context, String clsStr) {
        ActivityManager myManager = (ActivityManager) context.getApplicationContext().getSystemService(SceneStringResolver.resolve(""));
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service != null) {
                if (runningService.get(i).service.getClassName().toString().equals(clsStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测是否有短信应用
     *
     * @param context
     * @param smsPkgName
     * @return
     */
    public static boolean isSmsApp(Context context, String smsPkgName) {
        if (null != smsPkgName && !TextUtils.isEmpty(smsPkgName)) {
            List<ResolveInfo> resInfo = null;
            Intent intent = new Intent(SceneStringResolver.resolve(""), Uri.parse(SceneStringResolver.resolve("")));
            resInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo e : resInfo) {
                if (e.activityInfo == null || !smsPkgName.equals(e.activityInfo.packageName))
                    continue;
                LogUtils.logd(SceneStringResolver.resolve(""), e.activityInfo.packageName);
                return true;
            }
        }
        return false;
    }

    /**
     * 启动app
     *
     * @param appContext 应用上下文
     * @param packageNmae 包名
     */
    public static boolean launchApp(Context appContext, String packageNmae) {
        try {
            appContext.startActivity(appContext.getPackageManager().getLaunchIntentForPackage(packageNmae));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * options is a UsageStatsManager interval constant, and beginTime and endTime are epoch
     * milliseconds. Any exception, including a null service from getSystemService, is swallowed
     * and returns null. A successful call can still return an empty list.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int options, long beginTime, long endTime) {
        try {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(SceneStringResolver.resolve(""));
            return mUsageStatsManager.queryUsageStats(options, beginTime, endTime);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * startActivityForResult
     *
     * @param activity           应用上下文
     * @param intent             意图
     * @param requestCode        请求码
     * @return 是否成功跳转
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent,
                                                 int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shared by the navigation helpers above. It catches only Exception, so an Error thrown while
     * starting propagates. False covers both a missing handler and starting from a non-Activity
     * context without FLAG_ACTIVITY_NEW_TASK.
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

}
