/*
 * Loads and shows a Sigmob interstitial ad for the ad framework. loadAd needs hostActivity and
 * builds one request and one listener. It then uses a plain WindInterstitialAd when bidToken is
 * empty, or a WindBiddingInterstitialAd loaded with the token otherwise. The listener turns SDK
 * events into adListener calls, loadNext calls and stat reports. doShow later shows whichever of
 * the two ad objects is set and ready, and destroy drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;

/**
 * sigmob插屏广告
 */
public class SigmobInterstitialAd extends AdWorker2 {

    /**
     * Built in loadAd; doShow attaches the listener again before showing.
     */
    private WindInterstitialAdRequest interstitialRequest;
    /**
     * Shared by both ad kinds, so whichever one is shown reports through the same callbacks.
     */
    private WindInterstitialAdListener interstitialAdListener;

    /**
     * 插屏广告SDK入口
     */
    private WindInterstitialAd interstitialAd;

    /**
     * [竞价]插屏广告SDK入口
     */
    private WindBiddingInterstitialAd biddingInterstitialAd;

    public SigmobInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appAdSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appAdSourceId);
    }

    @Override
    public void destroy() {
        super.destroy();
        interstitialAdListener = null;
    }

    @Override
    protected void loadAd() {
        // Both SDK constructors take hostActivity, so without one this source gives up. It moves
        // to the next source, records a load failure and, in debug builds, shows a toast naming
        // sceneAdId.
        if (hostActivity == null) {
            String msg = StringDecryptor.decode("");
            LogUtils.logi(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecryptor.decode("") + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Only positionId is passed; the other two request arguments are null.
        interstitialRequest = new WindInterstitialAdRequest(positionId, null, null);

        interstitialAdListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Preload results are only logged. adListener hears only about the full load success.
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                // Every close reports onRewardFinish before onAdClosed, whether or not the ad
                // played to its end.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                // A play error only records a show failure, and adListener is not told. When an
                // error object is present, the text is its code followed by its toString.
                String adErrorStr = StringDecryptor.decode("");
                if (error != null) {
                    adErrorStr = error.getErrorCode() + StringDecryptor.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + adErrorStr);
                showFailStat(adErrorStr);
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                // loadNext runs before the failure stat, in the same order as the path with no
                // activity.
                loadNext();

                String adErrorStr = StringDecryptor.decode("");
                if (error != null) {
                    adErrorStr = error.getErrorCode() + StringDecryptor.decode("") + error.toString();
                }
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + adErrorStr);
                loadFailStat(adErrorStr);
            }
        };
        // A null or empty bidToken picks the plain ad. A token picks the bidding ad and is handed
        // to its loadAd.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new WindInterstitialAd(hostActivity, interstitialRequest);
            interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
            interstitialAd.loadAd();
        } else {
            biddingInterstitialAd = new WindBiddingInterstitialAd(hostActivity, interstitialRequest);
            biddingInterstitialAd.setWindInterstitialAdListener(interstitialAdListener);
            biddingInterstitialAd.loadAd(bidToken);
        }
    }


    @Override
    protected void doShow(Activity activity) {
        try {
            // The plain ad wins when both exist. If neither is ready, nothing is shown and no stat
            // is sent. The ad is shown on hostActivity, not on the activity argument.
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                interstitialAd.show(hostActivity, new HashMap<String, String>());
            } else if (biddingInterstitialAd != null && biddingInterstitialAd.isReady()) {
                biddingInterstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                biddingInterstitialAd.show(hostActivity, new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Exceptions thrown while showing are reported as show failures with their message.
            showFailStat(e.getMessage());
        }
    }

    /**
     * Marked as video, and getAdSourceType reports FULL_VIDEO.
     */
    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }
}
