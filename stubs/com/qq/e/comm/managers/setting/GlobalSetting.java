// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here; needs a device and the vendor's ad server).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    /** 0: personalized ads allowed, 1: personalized ads off. */
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
