/*
 * Reward video ad adapter that loads an ad through QySdk after the base loader has initialized,
 * keeps the returned ad, and shows it on demand. The class is its own load listener:
 * onRewardVideoAdLoad stores the ad and reports it loaded, and onError reports a load failure.
 * doShow attaches an interaction listener that relays show, finish, error, click and close events
 * to adListener on the UI thread, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QySdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecryptor;

public class QiyiRewardVideoAd extends AbstractAdLoader implements IQYNative.RewardVideoAdListener {
    public QiyiRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener loadCallback, AdWorkerParams adWorkParams, String logTag) {
        super(context, adSource, positionConfigItem, loadCallback, adWorkParams, logTag);
    }

    @Override
    public void loadAfterInit() {
        // The slot uses the position id from the base class, orientation value 1 and sound on.
        QyAdSlot adSlot = QyAdSlot.newQyAwardAdSlot()
                .codeId(positionId)
                .rewardVideoAdOrientation(1)
                .isMute(false)
                .build();

        // When the ad client is null nothing is requested, so no load result is reported at all.
        if (QySdk.getAdClient() != null) {
            QySdk.getAdClient().createAdNative(context).loadRewardVideoAd(adSlot, this);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public void onRewardVideoAdLoad(IQyRewardVideoAd ad) {
        // A null ad is treated as a load error with code -1 and goes through the same path as an
        // SDK error.
        if (ad == null) {
            onError(-1);
            return;
        }

        LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
        // This stored ad is what doShow uses later; a second successful load replaces it.
        this.rewardVideoAd = ad;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onError(int i) {
        LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode("") + i);
        // The failure goes to the base class with the SDK code and a null message.
        notifyLoadFailed(i, null);
    }

    /**
     * Set on a successful load and cleared in destroy; doShow does nothing while it is null.
     */
    private IQyRewardVideoAd rewardVideoAd;

    @Override
    public void doShow(Activity activity) {
        // With no ad loaded, or after destroy, this returns without notifying the listener.
        if (rewardVideoAd == null) {
            return;
        }

        rewardVideoAd.setRewardVideoAdInteractionListener(new IQyRewardVideoAd.IAdInteractionListener() {

            // Set only when the video finishes, then read on close to decide whether reward
            // callbacks fire.
            private boolean rewarded = false;

            @Override
            public void onAdShow() {
                LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));

                // Each SDK event is relayed on the UI thread, and adListener is read inside the
                // runnable, so a null check there covers any change made before it runs.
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
            public void onVideoComplete() {
                this.rewarded = true;

                LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }

            @Override
            public void onVideoError(int errorCode) {
                LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Listeners of the IAdListener2 kind get the code and a message in an
                        // ErrorInfo, while plain listeners get the no-argument callback.
                        if (adListener instanceof IAdListener2) {
                            ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errorCode, getErrorMessage(errorCode, null)));
                        } else if(adListener instanceof IAdListener) {
                            adListener.onAdShowFailed();
                        }
                    }
                });
            }

            @Override
            public void onAdClick() {
                LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
            }

            @Override
            public void onAdClose() {
                LogUtils.logd(AD_LOG_TAG, StringDecryptor.decode(""));

                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adListener != null) {
                            // Reward callbacks come before onAdClosed and only when
                            // onVideoComplete ran first; closing before the video ends yields just
                            // the close.
                            if (rewarded) {
                                adListener.onStimulateSuccess();
                                adListener.onRewardFinish();
                            }

                            adListener.onAdClosed();
                        }
                    }
                });
            }
        });

        // The null activity is checked after the listener is attached and reports a show failure
        // with code -1; a null adListener gets nothing.
        if (activity == null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(-1, StringDecryptor.decode("")));
            } else if(adListener!=null){
                adListener.onAdShowFailed();
            }
            return;
        }

        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            // Nulling the field after destroying it makes a later doShow a no-op and a second
            // destroy harmless.
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        super.destroy();
    }
}
