/*
 * Wraps a HudongAdListener so that a null delegate is tolerated. Each of the four callbacks
 * forwards its argument to the wrapped listener only when one was given. Callers can therefore
 * invoke any callback without a null check of their own.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class DelegatingAdListener implements HudongAdListener {

    /**
     * May be null; every forwarding method checks it first, so a null delegate turns each callback
     * into a no-op.
     */
    private final HudongAdListener delegate;

    public DelegatingAdListener(HudongAdListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClick() {
        if (delegate != null) {
            delegate.onAdClick();
        }
    }

    @Override
    public void onClose() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    @Override
    public void onFail(String s) {
        if (delegate != null) {
            delegate.onFail(s);
        }
    }

    @Override
    public void onAdReady(HdAdData adData) {
        if (delegate != null) {
            delegate.onAdReady(adData);
        }
    }
}
