// Stand-in for the Meishu ad SDK (com.meishu.sdk, not served; needs a device and the vendor's ad server).
package com.meishu.sdk.core.ad.banner;

import android.view.View;

import com.meishu.sdk.core.loader.InteractionListener;

public interface IBannerAd {

    View getAdView();

    void setWidthAndHeight(int width, int height);

    void setCloseButtonVisible(boolean visible);

    void setInteractionListener(InteractionListener listener);
}
