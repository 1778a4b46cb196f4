/*
 * Supplies shared infoc report data: the SDK version as a name, and device info built lazily from
 * the base application context.
 */
package unnamed;

import com.cm.base.infoc.device.DeviceInfo;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.BaseApplicationProxy;

/**
 * infoc 上报的公共部分: SDK 版本与本机的设备信息
 */
public final class NetworkSettings {

    private static DeviceInfo deviceInfo;

    private NetworkSettings() {
    }

    public static String getSdkVersion() {
        return AdCoreConfig.toVersionName(AdCoreConfig.getSdkVersion());
    }

    /**
     * synchronized so that concurrent first callers build only one DeviceInfo, which is then
     * reused for every later call.
     */
    public static synchronized DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(BaseApplicationProxy.getContext());
        }
        return deviceInfo;
    }
}
