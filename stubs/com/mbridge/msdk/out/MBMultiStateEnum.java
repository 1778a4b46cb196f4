// Stand-in for the Mintegral (MBridge) ad SDK (com.mbridge.msdk, not served; needs a device and the vendor's ad server).
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive,
    negative
}
