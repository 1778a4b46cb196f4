// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here; needs a device and the vendor's ad server).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private static boolean agreePrivacyStrategy;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
