// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

import android.app.Activity;

public abstract class IQyRewardVideoAd {

    public interface IAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onVideoError(int errorCode);

        void onAdClick();

        void onAdClose();
    }

    public abstract void setRewardVideoAdInteractionListener(IAdInteractionListener listener);

    public abstract void showRewardVideoAd(Activity activity);

    public abstract void destroy();
}
