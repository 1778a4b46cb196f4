/*
 * Static helpers that read device, app, network, locale and location facts from Android system
 * services and package data, keeping no instance state. Several lookups (IMEI, Android ID, install
 * time, location, MAC, tablet flag) store their first usable result in static fields, so later
 * calls skip the system query. Service names, setting keys, formats and log text all come from
 * SceneStringResolver.decode at call time. The IMEI and Android ID paths also read flags from the
 * module's IModuleSceneAdService. initUserAgent must run, and its background task must finish,
 * before the user-agent getters return anything but null.
 */
package com.xm.ark.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Machine {

    /**
     * True on API 19 itself as well as above, because the check is >=; it is evaluated once when
     * the class loads.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Meaningful only after sCheckTablet is true; before that it holds the default false.
     */
    private static boolean sIsTablet;
    private static boolean sCheckTablet;
    private static String sUserAgentWeb;
    private static String sUserAgentHttp;
    /**
     * Null means the next getIMEI call queries again; any non-null value, including an empty
     * string, is returned as is.
     */
    private static String sImei = null;
    /**
     * Zero means not yet read or the read failed, so getInstallTime queries again.
     */
    private static long sfirstInstallTime;
    private static String sAndroidId;
    /**
     * Holds {longitude, latitude} once a location has been found; it stays null until then.
     */
    private static double[] sLocation;
    private static String sMac = null;


    /**
     * Returns the versionName of this app's own package, or an empty string when the package
     * lookup throws.
     */
    public static String buildVersion(Context context) {
        String tempVersionName = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            tempVersionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tempVersionName;
    }

    /**
     * Returns 0 when the package lookup throws, so callers cannot tell a failure from a real code
     * of 0.
     */
    public static int buildVersionCode(Context context) {

        int mVersion = 0;

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mVersion = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mVersion;

    }

    /**
     * Maps the active network to a resolved label: one for Wi-Fi, one for each group of mobile
     * subtypes below, and one for any other network type.
     */
    public static String buildNetworkState(Context context) {

        String strNetworkType = "";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(SceneStringResolver.decode(""));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the result is an empty string; any exception later also
            // leaves the empty initial value.
            if (networkInfo == null) {
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = SceneStringResolver.decode("");
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS and EDGE share one label, the UMTS, CDMA, EVDO, HSPA and TD-SCDMA family
                // share a second, and LTE has its own.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        strNetworkType = SceneStringResolver.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        strNetworkType = SceneStringResolver.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = SceneStringResolver.decode("");
                        break;
                    // Any mobile subtype not listed above lands here.
                    default:
                        strNetworkType = SceneStringResolver.decode("");
                }
            } else {
                strNetworkType = SceneStringResolver.decode("");
            }
        } catch (Exception e) {

        }

        return strNetworkType;

    }

    public static int getNumberOfCPUCores() {
        // The JVM's current count of usable processors, which can differ between calls.
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(SceneStringResolver.decode(""))).getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // Joins width and height with a resolved separator; for example, 1080 and 2340 give
        // "1080", the separator, then "2340".
        return widthPixels + SceneStringResolver.decode("") + heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(SceneStringResolver.decode(""))).getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(SceneStringResolver.decode(""))).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }


    /**
     * Starts from a resolved default, which is returned unchanged when the context is null or the
     * TelephonyManager call throws.
     */
    public static String getCnUser(Context context) {
        String opCode = SceneStringResolver.decode("");
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(SceneStringResolver.decode(""));
                opCode = tm.getSimOperator();
            } catch (Throwable tr) {
            }
        }
        return opCode;
    }


    /**
     * True only when an active network exists, is connected and is Wi-Fi; a null context, missing
     * service or exception gives false.
     */
    public static boolean isWifiEnable(Context context) {
        boolean bRet = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(SceneStringResolver.decode(""));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI)) {
                        bRet = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    /**
     * Same checks as isWifiEnable without the Wi-Fi type test, so any connected network counts.
     */
    public static boolean isNetworkOK(Context context) {
        boolean bRet = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(SceneStringResolver.decode(""));
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        bRet = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // A cached value is returned directly; only a non-empty one is logged.
        if (sImei != null) {
            if (!TextUtils.isEmpty(sImei)) {
                LogUtils.logi(SceneStringResolver.decode(""), SceneStringResolver.decode("") + sImei);
            }
            return sImei;

        }

        String strImei = null;
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Android 10.0 权限处理
        int version = Build.VERSION.SDK_INT;
        // From Android 10 the device identifier is not queried at all, and the empty result is
        // cached for all later calls.
        if (version >= Build.VERSION_CODES.Q) {
            LogUtils.logw(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            strImei = "";
        } else {
            // In pre-init-only mode or without the resolved permission, strImei stays null, so
            // nothing is cached and the next call checks again.
            if (service.isOnlyPreInit() || ContextCompat.checkSelfPermission(context, SceneStringResolver.decode("")) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.logw(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            } else {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(SceneStringResolver.decode(""));
                // API 26 and later use getImei; older releases use getDeviceId.
                if (version >= Build.VERSION_CODES.O) {
                    strImei = tm.getImei();
                } else {
                    strImei = tm.getDeviceId();
                }

                if (strImei == null) {
                    sImei = "";
                    LogUtils.logw(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                } else {
                    LogUtils.logi(SceneStringResolver.decode(""), SceneStringResolver.decode("") + strImei);
                }
            }
        }

        sImei = strImei;
        return strImei;
    }

    /**
     * Resolves the Android ID in a fixed order: debug override, cache, disable flag, then a live
     * read.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // In debug mode a non-empty value from AndroidIdUtils, keyed by product id, wins even over
        // a cached value.
        if (service != null && service.isDebug()) {
            String androidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
        }
        if (sAndroidId != null) {
            return sAndroidId;
        }
        // The disable flag is checked after the cache, so a value cached earlier is still
        // returned.
        if (service.isDisableAndroidId()) {
            return "";
        }
        String androidId = getDeviceAndroidId(context);
        // Only a non-empty result is cached here.
        if (!TextUtils.isEmpty(androidId)) {
            sAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * Reads the identifier straight from Settings.Secure, sharing the sAndroidId cache with
     * getAndroidId.
     */
    public static String getDeviceAndroidId(Context context) {
        if (sAndroidId != null) {
            return sAndroidId;
        }
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            return "";
        }
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), SceneStringResolver.decode(""));
            // Whatever the read returns is cached; a null result leaves the cache empty, so the
            // read repeats next time.
            sAndroidId = androidId;
        }
        return androidId;
    }

    /**
     * No caching; each call checks the permission and queries TelephonyManager again.
     */
    public static String getIMSI(Context context) {

        // Without the resolved permission a resolved string is returned instead of querying.
        if (ContextCompat.checkSelfPermission(context, SceneStringResolver.decode(""))
                != PackageManager.PERMISSION_GRANTED) {
            return SceneStringResolver.decode("");
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(SceneStringResolver.decode(""));

        return tm.getSubscriberId();
    }

    public static long getInstallTime(Context context) {

        // A zero result is never treated as cached, so a failed lookup is retried on every call.
        if (sfirstInstallTime > 0) {
            return sfirstInstallTime;
        }

        long installTime;
        PackageManager pm = context.getPackageManager();
        installTime = 0;
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            installTime = pkgInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = installTime;

        return installTime;
    }


    public static double[] getLocation(Context context) {
        if (sLocation != null) {
            return sLocation;
        }
        // Below API 23 permissions are granted at install, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //如果小于6.0
        } else {
            // Returns null only when both resolved permissions are denied; either one being
            // granted is enough to go on.
            if (ContextCompat.checkSelfPermission(context, SceneStringResolver.decode("")) != PackageManager.PERMISSION_GRANTED && ContextCompat
                    .checkSelfPermission(context, SceneStringResolver.decode("")) !=
                    PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        if (!isLocationServiceOpen(context)) {
            return null;
        }


        LocationManager lm = (LocationManager) context.getSystemService(SceneStringResolver.decode(""));
        Location location = null;
        // Only enabled providers are asked, and each one's last known fix is used; no new fix is
        // requested.
        List<String> providers = lm.getProviders(true);
        for (String provider : providers) {
            Location tmp = lm.getLastKnownLocation(provider);
            if (tmp == null) {
                continue;
            }

            // Keeps the fix with the smallest accuracy radius; for example, 25 m from one provider
            // and 10 m from another keeps the 10 m fix.
            if (location == null || tmp.getAccuracy() < location.getAccuracy()) {
                location = tmp;
            }
        }

        // Only a found location is cached; a null result means the next call searches again.
        if (location != null) {
            // 取到了地理位置，写入cache
            return sLocation = new double[]{location.getLongitude(), location.getLatitude
                    ()};
        } else {
            return null;
        }
    }

    public static boolean isTablet(Context context) {

        if (sCheckTablet) {
            return sIsTablet;
        }

        // The flag is set before computing, and the computed value is stored next, so later calls
        // reuse it.
        sCheckTablet = true;
        boolean isPad = isPad(context);
        sIsTablet = isPad;

        return isPad;

    }

    private static boolean isPad(Context context) {

        // Masks screenLayout to its size bucket; SIZE_LARGE and SIZE_XLARGE pass, while NORMAL and
        // SMALL do not.
        return ((context.getResources().getConfiguration().screenLayout & Configuration
                .SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * 检查是否开启权限
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        // Before KitKat the check is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {

                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context
                        .getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(SceneStringResolver.decode
                        ("")); // KITKAT 以上
                int mode = appOpsManager.checkOpNoThrow(SceneStringResolver.decode("")
                        , applicationInfo.uid, applicationInfo.packageName); // KITKAT 以上
                mode = appOpsManager.checkOpNoThrow(SceneStringResolver.decode(""),
                        applicationInfo.uid, applicationInfo.packageName);
                // True only when the mode from the last checkOpNoThrow call is MODE_ALLOWED; any
                // exception gives false.
                return (mode == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return true;
        }


    }

    /**
     * Pairs the default locale's language with the SIM country when a SIM country is available,
     * and otherwise with the locale's own country.
     */
    public static String language(Context context) {
        String lang = null;
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(SceneStringResolver.decode
                    (""));
            if (null != telManager) {
                lang = telManager.getSimCountryIso();
                if (null != lang && !lang.equals("")) {
                    // Both parts are lowercased; for example, language "EN" and SIM country "US"
                    // are passed to the format as "en" and "us".
                    lang = String.format(SceneStringResolver.decode(""), locale.getLanguage().toLowerCase(),
                            lang.toLowerCase());
                }
            }
        } catch (Throwable tr) {
        }

        // Reached when telephony is unavailable, throws, or reports no SIM country.
        if (null == lang || lang.equals("")) {
            lang = String.format(SceneStringResolver.decode(""), locale.getLanguage().toLowerCase(), locale
                    .getCountry().toLowerCase());
        }

        if (null == lang) {
            lang = SceneStringResolver.decode("");
        }

        return lang;
    }

    /**
     * Returns the SIM country ISO as TelephonyManager gives it, or the default locale's country
     * lowercased when that is null or empty.
     */
    public static String local(Context context) {

        String lang = null;
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(SceneStringResolver.decode
                    (""));
            if (null != telManager) {
                lang = telManager.getSimCountryIso();
            }
        } catch (Throwable tr) {
        }

        if (null == lang || lang.equals("")) {
            Locale locale = Locale.getDefault();
            lang = locale.getCountry().toLowerCase();
        }

        return lang;
    }

    public static String getMac(Context context) {
        if (sMac != null) {
            return sMac;
        }
        String mac;
        int sdkVersion = Build.VERSION.SDK_INT;
        // Picks the source by API level: below 23 WifiManager, API 23 only the shell command, 24
        // and later the network interfaces.
        if (sdkVersion < Build.VERSION_CODES.M) {
            mac = getMacDefault(context);
        } else if (sdkVersion < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }
        // Only a non-null result is cached, so the empty string from the interface path is cached
        // but a null is retried.
        if (mac != null) {
            sMac = mac;
        }
        return mac;
    }

    private static String getMacAddress() {
        String strMacAddr = null;
        try {
            //打开输入流
            Process pp = Runtime.getRuntime().exec(SceneStringResolver.decode(""));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            //获取结果
            String str = "";
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    strMacAddr = str.trim();//去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Null when the command prints nothing or an IOException occurs.
        return strMacAddr;
    }

    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        // WifiManager is fetched through the application context rather than the given one.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService
                (SceneStringResolver.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null connection info returns null, whereas a null context returns an empty string.
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            // Uppercased with the English locale, so the result does not depend on the device
            // locale.
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * 从网络接口获取MAC地址
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Skips every interface whose name does not match a resolved name, ignoring case;
                // the first match decides the result.
                if (!nif.getName().equalsIgnoreCase(SceneStringResolver.decode(""))) continue;

                byte[] macBytes = nif.getHardwareAddress();
                // A matching interface with no hardware address gives an empty string rather than
                // trying later interfaces.
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format(SceneStringResolver.decode(""), b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    // Removes the last character of the joined per-byte text before returning.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no interface matches or enumeration throws.
        return "";
    }

    /**
     * 检查是否开启USB调试模式
     */
    public static boolean isOpenUsbDebug(final Context mContext) {
        boolean debugADB = false;
        // A missing setting reads as the default 0, so the result is false.
        if (Settings.Secure.getInt(mContext.getContentResolver(), SceneStringResolver.decode(""), 0) != 0) {
            debugADB = true;
        }
        return debugADB;
    }

    /**
     * 检查是否开启手机的开发者模式
     */
    public static boolean isOpenDevelopmentSettings(final Context mContext) {
        boolean devMode = false;
        // Same rule as isOpenUsbDebug: a missing setting counts as off.
        if (Settings.Secure.getInt(mContext.getContentResolver(), SceneStringResolver.decode(""), 0) != 0) {
            devMode = true;
        }
        return devMode;
    }


    public static void initUserAgent(final Context context) {

        // Schedules work only while both agents are null; if the web lookup throws after the HTTP
        // agent is set, later calls never schedule again.
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // Both values are written on a worker thread, so callers on other threads
                        // may see null until the task finishes.
                        sUserAgentHttp = System.getProperty(SceneStringResolver.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    public static String getUserAgentWeb() {
        return sUserAgentWeb;
    }


    public static String getUserAgentHttp() {
        return sUserAgentHttp;
    }

    //查看定位服务是否开启
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(SceneStringResolver.decode
                (""));
        // True when either of the two resolved providers is enabled.
        boolean firstProviderEnabled = locationManager.isProviderEnabled(SceneStringResolver.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(SceneStringResolver.decode(""));

        if (firstProviderEnabled || secondProviderEnabled) {
            return true;
        } else {
            return false;
        }

    }

    public static boolean singularUserA(){
        // Same as userA(true): true for an odd last character of the Android ID, false otherwise.
        return userA(true);
    }

    /**
     * Splits users by the parity of the last character's code in the Android ID, keeping sayYes
     * for odd and flipping it for even.
     */
    public static boolean userA(boolean sayYes){
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId = (application==null) ?"":NetSeverUtils.getAndroidId(application);
        // With no application or an empty ID the result is false, whatever sayYes is.
        if (TextUtils.isEmpty(androidId)){
            return false;
        }
        char cId = androidId.charAt(androidId.length() - 1);
        // For example, '7' has code 55, which is odd, so sayYes is kept, while '4' has code 52, so
        // it is flipped.
        if(cId % 2 != 1){
            sayYes = !sayYes;
        }
        LogUtils.logd(null,SceneStringResolver.decode("")+cId+SceneStringResolver.decode(""));
        return sayYes;
    }

}
