// Stand-in for the Baidu mobile-ads SDK (com.baidu.mobads, not served; needs a device and the vendor's ad server): the
// content feed view; a request with an app id shows one plain placeholder content item of the channel, an empty app id
// gets the error callback.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import adstub.PlaceholderAd;

public class CpuAdView extends RelativeLayout {

    public interface StatusListener {
        void loadDataSuccess();

        void loadDataError(String msg);
    }

    private String appsid;
    private int channelId;
    private StatusListener listener;

    public CpuAdView(Context context) {
        super(context);
    }

    public CpuAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CpuAdView(Context context, String appsid, int channelId, StatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.hasCodeId(appsid)) {
                if (listener != null) {
                    listener.loadDataError(PlaceholderAd.NO_CODE_ID_MESSAGE);
                }
                return;
            }
            removeAllViews();
            final CpuContent content = new CpuContent(appsid, channelId, 1);
            addView(PlaceholderAd.view(getContext(), null, () -> content.handleClick(this)),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.loadDataSuccess();
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        listener = null;
        removeAllViews();
    }
}
