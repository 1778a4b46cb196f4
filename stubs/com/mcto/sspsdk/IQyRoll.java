// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

import android.view.View;

public abstract class IQyRoll {

    public interface IRollAdInteractionListener {
        void onAdStart(int adType);

        void onAdClick(int adType, String msg);

        void onAdSkipped();

        void onAdComplete(int adType);

        void onAllComplete();

        void onAdError(int adType);
    }

    public abstract void setRollInteractionListener(IRollAdInteractionListener listener);

    public abstract View getRollView();

    public abstract void destroy();
}
