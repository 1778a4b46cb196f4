// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean isCanUsePhoneState() {
        return true;
    }

    public String getDevImei() {
        return null;
    }

    public String getDevOaid() {
        return null;
    }
}
