/*
 * Loads and shows a Sigmob rewarded video as one ad source inside the AdWorker2 framework. loadAd
 * needs a host activity and builds one listener that forwards SDK events to the framework's
 * adListener and records load and show failures. It then builds a request from the position id, a
 * reward callback user id and extra data, and starts either a plain or a bidding load depending on
 * whether a bid token is present. doShow later plays whichever of the two ad objects is ready,
 * reattaching the shared listener, and destroy drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.bidding.WindBiddingRewardedAd;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告
 *
 */
public class RewardVideoAdWorker extends AdWorker2 {


    /**
     * Only one of these two ad objects is created per loadAd call, chosen by bidToken; the other
     * stays at its earlier value.
     */
    private WindRewardedVideoAd rewardedVideoAd;
    private WindBiddingRewardedAd biddingRewardedAd;

    /**
     * Shared by both ad objects: created in loadAd, attached again in doShow and cleared in
     * destroy.
     */
    private WindRewardedVideoAdListener rewardListener;
    private WindRewardAdRequest rewardRequest;


    public RewardVideoAdWorker(Context context, AdSource source,
                               PositionConfigBean.PositionConfigItem positionConfig,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String uniquePosId) {
        super(context, source, positionConfig, adListener, adWorkerParams, uniquePosId);
    }

    @Override
    public void destroy() {
        super.destroy();
        rewardListener = null;
    }

    /**
     * The plain ad is checked before the bidding ad. If neither exists or is ready, nothing is
     * shown and no stat is recorded. A thrown exception becomes a show-failure stat carrying its
     * message.
     */
    @Override
    protected void doShow(Activity activity) {
        try {
            if (rewardedVideoAd != null && rewardedVideoAd.isReady()) {
                rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
                HashMap<String, String> options = new HashMap<>();
                rewardedVideoAd.show(activity, options);
            } else if (biddingRewardedAd != null && biddingRewardedAd.isReady()) {
                biddingRewardedAd.setWindRewardedVideoAdListener(rewardListener);
                HashMap<String, String> options = new HashMap<>();
                biddingRewardedAd.show(activity, options);
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {

        // Without a host activity no SDK ad object can be built, so the worker passes to the next
        // source, records a load failure, and in debug mode also shows a toast with the scene ad
        // id.
        if (hostActivity == null) {
            final String errMsg = StringDecryptor.decode("");
            LogUtils.logi(AD_LOG_TAG, errMsg);
            loadNext();
            loadFailStat(errMsg);
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, StringDecryptor.decode("") + sceneAdId + " " + errMsg, Toast.LENGTH_SHORT).show();
            }
            return;
        }


        rewardListener = new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // A full load is the only event that tells the framework the ad is available.
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                // Preload results are only logged and do not reach adListener or the failure
                // stats.
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));

            }

            @Override
            public void onVideoAdLoadError(WindAdError error, String placementId) {

                // Starts from a default message and replaces it with the error code, a separator
                // and the error's text when an error object is supplied.
                String errorMsg = StringDecryptor.decode("");
                if (error != null) {
                    errorMsg = error.getErrorCode() + StringDecryptor.decode("") + error.toString();
                }

                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + errorMsg);
                // A load error hands over to the next source first, then records the failure.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onVideoAdPlayError(WindAdError error, String placementId) {
                String errorMsg = StringDecryptor.decode("");
                if (error != null) {
                    errorMsg = error.getErrorCode() + StringDecryptor.decode("") + error.toString();
                }

                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + errorMsg);
                // A playback error is recorded as a show failure and reported through
                // onAdShowFailed, without moving to another source.
                showFailStat(errorMsg);

                if (adListener != null) {
                    adListener.onAdShowFailed();
                }

            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                // The reward is granted only when the SDK marks the view complete, and in that
                // case it is reported before the close. onAdClosed is reported whether or not the
                // view completed.
                if (windRewardInfo.isComplete()) {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                }
                if (adListener != null) {
                    if (windRewardInfo.isComplete()) {
                        adListener.onRewardFinish();
                    }
                    adListener.onAdClosed();
                }


            }
        };

        String rewardExtra = makeRewardCallbackExtraData();

        // reward callback user id and extra data go into the request
        Map<String, Object> options = JSON.parseObject(rewardExtra, new TypeReference<HashMap<String, Object>>() {});

        rewardRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), options);


        // A null or empty token loads a plain rewarded ad; any other value loads a bidding ad with
        // that token.
        if (TextUtils.isEmpty(bidToken)) {
            rewardedVideoAd = new WindRewardedVideoAd(hostActivity, rewardRequest);
            rewardedVideoAd.setWindRewardedVideoAdListener(rewardListener);
            rewardedVideoAd.loadAd();
        } else {
            biddingRewardedAd = new WindBiddingRewardedAd(hostActivity, rewardRequest);
            biddingRewardedAd.setWindRewardedVideoAdListener(rewardListener);
            biddingRewardedAd.loadAd(bidToken);
        }

    }


    @Override
    protected boolean isVideo() {
        return true;
    }


}
