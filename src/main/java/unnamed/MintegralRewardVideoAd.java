/*
 * Loads and shows a Mintegral reward video for the ad framework. loadAd builds one
 * RewardVideoListener that maps SDK events onto adListener callbacks, then uses a plain handler
 * when bidToken is empty or a bid handler otherwise; each load call sets only one of the two
 * fields. doShow hands the activity to the SDK and shows through whichever handler exists, passing
 * the reward user id and URL-encoded extra data. destroy detaches the listener from both handlers.
 * A failed load moves on through loadNext and then records the error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 美积分 激励视频
 *
 */
public class MintegralRewardVideoAd extends MobvistaAdLoader {

    /**
     * Used when there is no bid token; it stays null until loadAd takes that path.
     */
    private MBRewardVideoHandler rewardHandler;

    /**
     * Used when a bid token is present; loadAd sets it instead of rewardHandler.
     */
    private MBBidRewardVideoHandler bidRewardHandler;

    public MintegralRewardVideoAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkManagerSource) {
        super(context, adConfig, positionConfigItem, adListener, adWorkerParams, adSdkManagerSource);
    }



    @Override
    public void destroy() {
        super.destroy();
        // Clearing the listener on each created handler keeps SDK events from reaching this
        // listener after destroy.
        if (rewardHandler != null) {
            rewardHandler.setRewardVideoListener(null);
        }

        if (bidRewardHandler != null) {
            bidRewardHandler.setRewardVideoListener(null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * 加载广告
     */
    @Override
    protected void loadAd() {

        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + adType);

        RewardVideoListener rewardVideoListener = new RewardVideoListener() {

            @Override
            public void onVideoLoadSuccess(MBridgeIds placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onLoadSuccess(MBridgeIds placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                // onLoadSuccess only resets the load timeout; the ad is not reported as loaded
                // until onVideoLoadSuccess.
                resetLoadAdTimeOutHandler();

            }

            @Override
            public void onVideoAdClicked(MBridgeIds placementId) {
                LogUtils.logi(null, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onVideoComplete(MBridgeIds placementId) {
                LogUtils.logi(null, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }

            }

            @Override
            public void onEndcardShow(MBridgeIds placementId) {

            }

            @Override
            public void onShowFail(MBridgeIds placementId, String s) {
                // Show failures are passed on with code -1 and the SDK's message.
                notifyShowFailed(-1, s);

            }

            @Override
            public void onAdShow(MBridgeIds placementId) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                // requestShowUrl runs after the show is reported, whether or not adListener is
                // set.
                requestShowUrl();

            }

            @Override
            public void onAdClose(MBridgeIds placementId, RewardInfo rewardInfo) {

                if (adListener != null) {
                    // isCompleteView decides the outcome: a full view reports onStimulateSuccess
                    // and then onRewardFinish, otherwise onSkippedVideo is reported, and
                    // onAdClosed follows in both cases. rewardInfo is read only when adListener is
                    // set.
                    if (rewardInfo.isCompleteView()) {
                        LogUtils.logi(AD_LOG_TAG,
                                StringDecryptor.decode(""));
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        adListener.onStimulateSuccess();
                        adListener.onRewardFinish();
                    } else {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        adListener.onSkippedVideo();
                    }
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                    adListener.onAdClosed();
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                }

            }

            @Override
            public void onVideoLoadFail(MBridgeIds placementId, String errorMsg) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + errorMsg);
                // loadNext runs before loadFailStat records the error message.
                loadNext();
                loadFailStat(errorMsg);

            }
        };

        // A null or empty bidToken selects the plain handler and load(); otherwise the bid handler
        // loads from that token. Both get the same playVideoMute value, reward-plus enabled and
        // the shared listener before loading starts.
        if (TextUtils.isEmpty(bidToken)) {
            rewardHandler = new MBRewardVideoHandler(context, portionId, portionId2);
            rewardHandler.playVideoMute(2);
            rewardHandler.setRewardPlus(true);
            rewardHandler.setRewardVideoListener(rewardVideoListener);
            rewardHandler.load();
        } else {
            bidRewardHandler = new MBBidRewardVideoHandler(context, portionId, portionId2);
            bidRewardHandler.playVideoMute(2);
            bidRewardHandler.setRewardPlus(true);
            bidRewardHandler.setRewardVideoListener(rewardVideoListener);
            bidRewardHandler.loadFromBid(bidToken);
        }

    }



    /**
     * 显示广告
     *
     * @param activity 具备显示广告条件的上下文
     */
    @Override
    protected void doShow(Activity activity) {
        // The activity is passed to the SDK wrapped in a WeakReference before either handler
        // shows.
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));

        if (rewardHandler != null) {
            // The one-argument URLEncoder.encode uses the platform default charset for the extra
            // data; the user id is passed unencoded.
            rewardHandler.show(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }

        if (bidRewardHandler != null) {
            // showFromBid is the bid handler's counterpart to show and takes the same two
            // arguments.
            bidRewardHandler.showFromBid(makeRewardCallbackUserid(), URLEncoder.encode(makeRewardCallbackExtraData()));
        }



    }

    @Override
    protected boolean isVideo() {
        // Reports this source as a video ad to the base loader.
        return true;
    }
}
