/*
 * Adapts an HdAdBean to HdAdView: the image and label come straight from the bean, and bindClick
 * sets the click behaviour. A click queues onClose through ServiceHub, registers
 * TuiAHdWebInterface under a resolved key, opens the bean's jump protocol with AdLauncher, calls
 * onAdClick, reports the click callback URL and records the click for Sensors analytics.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.AdEventListener;
import unnamed.ClickReporter;
import unnamed.ServiceHub;

public class HdAdData implements HdAdView {

    private HdAdBean adBean;

    /**
     * Read when a click happens, not when bindClick runs, so reassigning it changes who hears
     * later clicks; null means no callbacks at all.
     */
    public AdEventListener adListener;

    public HdAdData(HdAdBean adBean, AdEventListener adListener) {
        this.adBean = adBean;
        this.adListener = adListener;
    }

    @Override
    public String getImage() {
        return adBean.getImage();
    }

    @Override
    public String getLabel() {
        return adBean.getLabel();
    }

    @Override
    public void bindClick(View view) {
        // A null view is skipped and no handler is set.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {

                private void closeAd() {
                    if (adListener != null) {
                        adListener.onClose();
                    }
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // onClose goes through ServiceHub.post instead of being called inline, so when
                    // it runs is up to ServiceHub, not the order of the steps below.
                    ServiceHub.getInstance().post(() -> {
                        closeAd();
                    });

                    // Registration comes before AdLauncher.launch so the interface is in place
                    // when the jump protocol opens.
                    ServiceHub.getInstance().register(SceneStringResolver.resolve(""), TuiAHdWebInterface.class);
                    AdLauncher.launch(v.getContext(), adBean.getJumpProtocol());
                    // Read into a local once so the null check and the call use the same listener.
                    AdEventListener adEventListener = adListener;
                    if (adEventListener != null) {
                        adEventListener.onAdClick();
                    }
                    // 广告点击上报
                    ClickReporter.getInstance(v.getContext()).report(adBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
