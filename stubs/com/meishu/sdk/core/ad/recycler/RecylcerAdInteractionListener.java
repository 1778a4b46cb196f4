// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.recycler;

public interface RecylcerAdInteractionListener {
    void onAdClicked();
}
