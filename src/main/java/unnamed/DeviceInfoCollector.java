/*
 * Builds one pipe-separated device string from five attributes: screen size, OS release, SDK
 * level, Android ID and SIM operator, in that order. Each getter checks its own constructor flag
 * first and returns "off" when that flag is disabled. Otherwise it reads the value from Android
 * APIs, and if that read throws, it swallows the Throwable and yields an empty string. With every
 * flag false, buildInfoString returns "off|off|off|off|off".
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.xiaomi.xmpush.thrift.d;

/**
 * 采集设备相关数据
 */
public class DeviceInfoCollector extends BaseInfoCollector {
    /**
     * Each flag is set once by the constructor and gates exactly one field of the output string.
     */
    private boolean screenEnabled;
    private boolean osVersionEnabled;
    private boolean sdkIntEnabled;
    private boolean androidIdEnabled;
    private boolean simEnabled;

    public DeviceInfoCollector(Context context, int userId, boolean screenEnabled, boolean osVersionEnabled,
                               boolean sdkIntEnabled, boolean androidIdEnabled, boolean simEnabled) {
        super(context, userId);
        this.screenEnabled = screenEnabled;
        this.osVersionEnabled = osVersionEnabled;
        this.sdkIntEnabled = sdkIntEnabled;
        this.androidIdEnabled = androidIdEnabled;
        this.simEnabled = simEnabled;
    }

    @Override
    public int getSourceType() {
        // The same constant is returned for every instance.
        return 3;
    }

    /**
     * 运营商信息
     */
    private String getSimInfo() {
        String spn = "";
        // Disabled collection returns "off" before the telephony service is touched.
        if (!simEnabled) {
            return "off";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // On failure spn keeps its initial empty value.
            spn = tm.getSimOperator();
        } catch (Throwable e1) {
        }
        return spn;
    }

    /**
     * 系统版本
     */
    private String getOsVersion() {
        if (!osVersionEnabled) {
            return "off";
        }
        try {
            return Build.VERSION.RELEASE;
        } catch (Throwable e1) {
            return "";
        }
    }

    /**
     * 屏幕分辨率信息
     */
    private String getScreenSize() {
        if (!screenEnabled) {
            return "off";
        }
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            // Height comes first, so a 1080-wide by 2340-high display gives "2340,1080".
            return dm.heightPixels + "," + dm.widthPixels;
        } catch (Throwable e1) {
        }
        return "";
    }

    /**
     * 认为同一台设备上的同一个应用程序，在应用程序首次运行时，系统会随机生成一串64为的十六进制数字作为它的唯一标识符。
     * 该标识符在设备的整个生命周期内保持不变
     */
    private String getAndroidId() {
        if (!androidIdEnabled) {
            return "off";
        }
        String str = "";
        try {
            // If the lookup throws, str stays empty.
            str = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable e1) {
        }
        return str;
    }

    /**
     * 获取版本信息
     */
    private String getSdkVersion() {
        if (!sdkIntEnabled) {
            return "off";
        }
        try {
            // The integer API level is turned into text, for example 33 becomes "33".
            return String.valueOf(android.os.Build.VERSION.SDK_INT);
        } catch (Throwable e1) {
        }
        return "";
    }

    @Override
    public String buildInfoString() {
        // The field order and the "|" separators are fixed, so anything that splits this string
        // depends on the five positions staying the same.
        return new StringBuilder().append(getScreenSize()).append("|")
                .append(getOsVersion()).append("|")
                .append(getSdkVersion()).append("|")
                .append(getAndroidId()).append("|").append(getSimInfo())
                .toString();
    }

    @Override
    public d getInfoType() {
        return d.DeviceInfoV2;
    }
}
