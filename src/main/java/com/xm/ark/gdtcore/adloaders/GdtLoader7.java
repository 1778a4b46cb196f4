/*
 * Loads one GDT native express (template) ad through AdLoader's lifecycle and shows it in the
 * banner container from the worker params. loadAfterInit requests a single ad and renders the
 * first view returned; only a successful render reports onAdLoaded. An empty result, a render
 * failure and no fill each move the chain on with loadNext and record the failure. doShow attaches
 * the rendered view, and destroy releases it.
 */
package com.xm.ark.gdtcore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.List;

/**
 * 广点通模板广告, 展示在广告容器中
 */
public class GdtLoader7 extends AdLoader {

    /**
     * Set from the first loaded ad and cleared in destroy; doShow does nothing while it is null.
     */
    private NativeExpressADView expressADView;

    public GdtLoader7(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Full width with automatic height makes the ad fit the container's width.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        NativeExpressAD expressAD = new NativeExpressAD(context, adSize, positionId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list counts as a failed load: the chain moves to the next source
                // before the failure is recorded.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(SceneStringResolver.resolve(""));
                    return;
                }
                expressADView = list.get(0);
                // Loaded is not reported yet; the outcome arrives later in onRenderSuccess or
                // onRenderFail.
                expressADView.render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                LogUtils.loge(AD_LOG_TAG, SceneStringResolver.resolve(""));
                loadNext();
                loadFailStat(SceneStringResolver.resolve(""));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Removes the closed ad from its container before notifying the listener.
                ViewUtils.removeParent(view);
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // The error code and message are joined with a resolved separator, logged, and
                // used as the recorded failure reason.
                String msg = error.getErrorCode() + SceneStringResolver.resolve("") + error.getErrorMsg();
                LogUtils.loge(AD_LOG_TAG, msg);
                loadNext();
                loadFailStat(msg);
            }
        });
        // Requests exactly one ad, matching the use of only the first list entry.
        expressAD.loadAD(1);
    }

    @Override
    protected void doShow(Activity activity) {
        // Skips when no ad is loaded, the view already has a parent (e.g. a second show), or there
        // are no params or container; the activity argument is not used.
        if (expressADView != null && expressADView.getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressADView);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then the ad view is destroyed and dropped so a later doShow
        // does nothing.
        super.destroy();
        if (expressADView != null) {
            expressADView.destroy();
            expressADView = null;
        }
    }
}
