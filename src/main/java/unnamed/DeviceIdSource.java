/*
 * Returns the OAID from the SDK's OAID helper as the device id.
 */
package unnamed;

import com.xm.ark.adcore.core.AdCoreConfig;

/**
 * 设备标识：SDK 拿到的 OAID
 */
public class DeviceIdSource {

    public static String getDeviceId() {
        return AdCoreConfig.getOaidHelper().getOaid();
    }
}
