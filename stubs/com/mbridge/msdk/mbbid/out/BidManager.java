// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidManager {

    public static String getBuyerUid(Context context) {
        return null;
    }
}
