// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here; needs a device and the vendor's ad server).
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    private static boolean multiProcess;

    public static void setMultiProcess(boolean multiProcess) {
        MultiProcessFlag.multiProcess = multiProcess;
    }
}
