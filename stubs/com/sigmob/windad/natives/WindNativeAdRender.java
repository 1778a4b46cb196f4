// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.natives;

import android.content.Context;
import android.view.View;

public interface WindNativeAdRender<T extends NativeADData> {

    View createView(Context context, int adPatternType);

    void renderAdView(View view, T adData);
}
