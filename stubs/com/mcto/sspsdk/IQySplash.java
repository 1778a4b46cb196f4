// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

import android.view.View;

public abstract class IQySplash {

    public interface IAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    public abstract View getSplashView();

    public abstract void setSplashInteractionListener(IAdInteractionListener listener);
}
