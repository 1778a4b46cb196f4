// Stand-in for the Sigmob WindAd ad SDK (com.sigmob.windad, not served; needs a device and the vendor's ad server).
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(WindAdError error);

    void onADStatusChanged(String status);
}
