// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server):
// native content of a channel; a load with an app id gets one plain placeholder item per page, an empty app id gets
// onFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstub.PlaceholderAd;

public class CpuContentLoader {

    public interface Listener {
        void onLoaded(List<CpuContent> list);

        void onFailed(String msg, int code);
    }

    private final String appsid;
    private final Listener listener;

    public CpuContentLoader(Context context, String appsid, Listener listener) {
        this.appsid = appsid;
        this.listener = listener;
    }

    public void load(int channelId, int page) {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.hasCodeId(appsid)) {
                listener.onFailed(PlaceholderAd.NO_CODE_ID_MESSAGE, PlaceholderAd.NO_CODE_ID);
                return;
            }
            List<CpuContent> list = new ArrayList<>();
            list.add(new CpuContent(appsid, channelId, page));
            listener.onLoaded(list);
        });
    }
}
