// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

public class QyCustomMade {

    public boolean isCanUsePhoneIMEI() {
        return false;
    }

    public boolean isCanUsePhoneAndroidId() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevAndroidId() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
