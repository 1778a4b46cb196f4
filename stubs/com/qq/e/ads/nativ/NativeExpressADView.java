// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served; needs a device and the vendor's ad server): the placeholder
// express ad, a plain view with the word "Ad"; exposed when attached, clicked when tapped.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import adstub.PlaceholderAd;

public class NativeExpressADView extends FrameLayout {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        addView(PlaceholderAd.view(context, () -> listener.onADExposure(this), () -> listener.onADClicked(this)));
    }

    public void render() {
        PlaceholderAd.post(() -> listener.onRenderSuccess(this));
    }

    public void destroy() {
    }
}
