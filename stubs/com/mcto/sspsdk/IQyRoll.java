// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server): a load
// with a code id fills one placeholder ad, an empty code id gets onError.
package com.mcto.sspsdk;

import android.content.Context;
import android.view.View;

import adstub.PlaceholderAd;

public class IQyRoll {

    public interface IRollAdInteractionListener {
        void onAdStart(int adType);

        void onAdClick(int adType, String msg);

        void onAdSkipped();

        void onAdComplete(int adType);

        void onAllComplete();

        void onAdError(int adType);
    }

    private final View rollView;
    private IRollAdInteractionListener listener;

    IQyRoll(Context context) {
        rollView = PlaceholderAd.view(context, () -> {
            if (listener != null) {
                listener.onAdStart(0);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClick(0, "");
            }
        });
    }

    public void setRollInteractionListener(IRollAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getRollView() {
        return rollView;
    }

    public void destroy() {
        listener = null;
    }
}
