/*
 * The device id is the Android ID read through NetSeverUtils, and the version is the version name
 * of the app's own package. Both are read from the SDK context.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.AppUtils;

/**
 * 交给网页的设备号与应用版本
 */
public class DeviceInfo {

    public static String getDeviceId() {
        return NetSeverUtils.getAndroidId(AdCoreConfig.getContext());
    }

    public static String getAppVersion() {
        Context context = AdCoreConfig.getContext();
        return AppUtils.getAppVersionName(context, context.getPackageName());
    }
}
