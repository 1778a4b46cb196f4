// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

public abstract class KsNativeAd {

    public abstract int getECPM();

    public abstract void setBidEcpm(int ecpm);
}
