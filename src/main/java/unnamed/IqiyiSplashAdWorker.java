/*
 * Loads and shows an iQiyi splash ad within the ad core's loader lifecycle. loadAfterInit builds a
 * splash slot from the position id and waiting time and requests it, and the SDK then calls
 * onSplashAdLoad, onError or onTimeout on this object. A successful load keeps the splash and its
 * view and reports onAdLoaded, while failures go to notifyLoadFailed. doShow later installs an
 * interaction listener that forwards click, show, time-over and skip events to the ad listener on
 * the UI thread, and adds the saved view to the banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQySplash;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.iqiyicore.R;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 爱奇艺开屏
 */
public final class IqiyiSplashAdWorker extends AbstractAdLoader implements IQYNative.SplashAdListener {
    /**
     * 爱奇艺sdk的开屏
     */
    private IQySplash splash;
    /**
     * {@link #splash} 的 {@link IQySplash#getSplashView()}，保存它，以便之后使用
     */
    private View splashView;

    public IqiyiSplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem hitDspConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkAppId) {
        super(context, adSource, hitDspConfig, adListener, adWorkerParams, sdkAppId);
    }

    @Override
    public void loadAfterInit() {
        // The timeout narrows bestWaiting to int through Long.intValue, so a value above
        // Integer.MAX_VALUE would wrap.
        QyAdSlot adSlot = QyAdSlot.newQySplashAdSlot()
                .supportPreRequest(true)
                .codeId(positionId)
                .splashLogo(R.drawable.sceneadsdk_iqiyi_logo)
                .timeout(Long.valueOf(bestWaiting).intValue())
                .build();

        QyClient client = QySdk.getAdClient();
        // When the SDK has no client, nothing is requested and no success or failure callback
        // follows from this call.
        if (client != null) {
            client.createAdNative(context).loadSplashAd(adSlot, this);
        }
    }

    @Override
    public void onError(int errorCode) {
        LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode("") + errorCode);
        // The error code is forwarded with no message.
        notifyLoadFailed(errorCode, null);
    }

    @Override
    public void onSplashAdLoad(IQySplash iQySplash) {
        // A splash without a view cannot be shown, so it goes down the failure path with code -1.
        if (iQySplash == null || iQySplash.getSplashView() == null) {
            onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
        // Both are kept for doShow, which refuses to show unless both are non-null.
        this.splash = iQySplash;
        this.splashView = iQySplash.getSplashView();
        // The field is read once into a local so the null check and the call use the same
        // reference.
        IAdListener adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void onTimeout() {
        LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
        // A timeout reports code -1 together with a message, unlike onError, which passes none.
        notifyLoadFailed(-1, StringDecryptor.decode(""));
    }

    @Override
    public void doShow(Activity activity) {
        // Showing is skipped if the view already has a parent, so a second doShow does not add it
        // twice, or if there is no banner container to host it.
        if (splash != null && splashView != null && splashView.getParent() == null && this.params != null && this.params.getBannerContainer() != null) {
            splash.setSplashInteractionListener(new IQySplash.IAdInteractionListener() {
                @Override
                public void onAdClick() {
                    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
                    // Each SDK callback is posted to the UI thread before reaching the listener.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdClicked();
                                // A click ends the splash for the listener, so onAdClicked is
                                // followed at once by onAdClosed.
                                adListener.onAdClosed();
                            }
                        }
                    });
                }

                @Override
                public void onAdShow() {
                    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }
                    });
                }

                @Override
                public void onAdTimeOver() {
                    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                // Running out the countdown reports video finish but not a close.
                                adListener.onVideoFinish();
                            }
                        }
                    });
                }

                @Override
                public void onAdSkip() {
                    LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adListener != null) {
                                // A skip reports only a close.
                                adListener.onAdClosed();
                            }
                        }
                    });
                }
            });
            // The interaction listener is installed before the view is attached to the container.
            params.getBannerContainer().addView(splashView);
        }
    }
}
