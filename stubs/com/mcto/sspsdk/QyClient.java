// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

import android.content.Context;

public class QyClient {

    QyClient() {
    }

    public IQYNative createAdNative(Context context) {
        return new IQYNative(context);
    }
}
