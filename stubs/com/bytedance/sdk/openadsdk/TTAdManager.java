// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        return null;
    }

    public String getBiddingToken(String codeId, boolean isExpress, int adType) {
        return null;
    }

    public String getBiddingToken(Context context, boolean isExpress, int adType) {
        return null;
    }
}
