// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdPlatformError;

import adstub.NoFill;

public class RecyclerAdLoader {

    private RecyclerAdListener listener;

    public RecyclerAdLoader(Activity activity, String posId, int adCount, RecyclerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NoFill.post(() -> {
            if (listener != null) {
                listener.onAdPlatformError(new AdPlatformError(NoFill.NO_FILL_MESSAGE, NoFill.NO_FILL));
                listener.onAdError();
            }
        });
    }

    public String eCPM() {
        return "";
    }

    public void destroy() {
        listener = null;
    }
}
