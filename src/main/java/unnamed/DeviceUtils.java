/*
 * Static readers for the infoc device fields, mostly taken straight from Build and the current
 * Locale. The carrier codes come from the network operator string, split into MCC and MNC.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;

import java.util.Locale;

/**
 * infoc 设备字段: 语言、品牌、型号、系统、应用版本与运营商的 MCC/MNC
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Joins language and country with an underscore, e.g. zh_CN. A locale without a country
        // gives "zh_".
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static String getXaid(Context context) {
        return Machine.getAndroidId(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getAppVersionCode(context, context.getPackageName());
    }

    public static short getMcc(Context context) {
        return operatorPart(context, 0, 3);
    }

    public static short getMnc(Context context) {
        return operatorPart(context, 3, -1);
    }

    /**
     * The MCC is the first three characters and the MNC is the rest. Example: operator "46000"
     * gives MCC 460 and MNC 0, because "00" parses to 0 as a short.
     */
    private static short operatorPart(Context context, int start, int end) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        // Zero is returned for no telephony service, an empty operator, one shorter than four
        // characters, or a part that is not a number.
        if (TextUtils.isEmpty(operator) || operator.length() < 4) {
            return 0;
        }
        try {
            return Short.parseShort(end < 0 ? operator.substring(start) : operator.substring(start, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
