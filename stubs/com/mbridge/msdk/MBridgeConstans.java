// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk;

public class MBridgeConstans {

    public static final String PLACEMENT_ID = "placement_id";
    public static final String ID_MBRIDGE_APPID = "ID_MBRIDGE_APPID";
    public static final String ID_MBRIDGE_APPKEY = "ID_MBRIDGE_APPKEY";
}
