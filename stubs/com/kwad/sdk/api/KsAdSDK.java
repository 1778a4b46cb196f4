// Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served; needs a device and the vendor's ad server).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static Context appContext;
    private static KsLoadManager loadManager;

    public static void init(Context context, SdkConfig config) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setPersonalRecommend(boolean enable) {
    }

    public static KsLoadManager getLoadManager() {
        if (loadManager == null) {
            loadManager = new KsLoadManager(appContext);
        }
        return loadManager;
    }
}
