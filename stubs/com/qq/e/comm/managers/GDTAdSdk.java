// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here; needs a device and the vendor's ad server).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
