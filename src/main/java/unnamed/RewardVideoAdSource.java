/*
 * Loads and shows a rewarded video ad through the TTAdNative SDK and relays its lifecycle events
 * to the inherited IAdListener. loadAd requests the ad. On success it stores the TTRewardVideoAd,
 * builds interactionListener and then calls onAdLoaded; on error it falls through to the next
 * source with loadNext and records the failure. doShow depends on a completed load, because it
 * shows only a stored ad. getAdvertisersInformation also depends on a completed load, because it
 * reads details out of the stored ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class RewardVideoAdSource extends BaseAdWorker {

    /**
     * Assigned only in onRewardVideoAdLoad and null until a load succeeds. While it is null,
     * doShow does nothing and getAdvertisersInformation throws.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created together with rewardVideoAd on load and attached again in doShow before each show.
     */
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener;

    /**
     * 构造方法，创建广告资源
     * @param adSource 广告源平台
     * @param positionConfigItem 广告位配置信息
     * @param adListener 广告事件监听器
     */
    public RewardVideoAdSource(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // When no ad is loaded or no activity is passed, nothing is shown and no failure callback
        // is raised.
        if (rewardVideoAd != null && activity != null) {
            // The stored listener is set again right before showing, so the ad carries these
            // callbacks at show time even though they were already set during the load.
            rewardVideoAd.setRewardAdInteractionListener(interactionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    protected void loadAd() {
        getAdNative().loadRewardVideoAd(getAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdSource.this.toString() +
                        StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") +
                        positionId + StringDecryptor.decode("") + i + StringDecryptor.decode("") +
                        s);

                // Fallback comes first: loadNext moves on to the next source, and then the failure
                // stat records the SDK error code together with its message.
                loadNext();
                loadFailStat(i + StringDecryptor.decode("") + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdSource.this.toString() +
                        StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") +
                        positionId);

                rewardVideoAd = ttRewardVideoAd;
                // Extra media info from the SDK is applied before any listener hears about the
                // load.
                applyMediaExtraInfo(rewardVideoAd.getMediaExtraInfo());
                // The ad's download events are reported through an AdDownloadListener bound to
                // this source.
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdSource.this));
                interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + sceneAdId +
                                StringDecryptor.decode("") + positionId);

                        // The shown callback fires before the floating tip appears. When params is
                        // null, the tip is shown with empty text.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        VideoAdFloatController.getIns(application).showTip(
                                params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));

                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdSource.this.toString() +
                                StringDecryptor.decode(""));

                        if (adListener != null) {
                            // Every close reports onRewardFinish before onAdClosed, whether or not
                            // the video finished or the reward was verified.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdSource.this.toString() + StringDecryptor.decode(""));

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Hides the tip that onAdShow displayed; onVideoError hides it as well.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdSource.this.toString() +
                                StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") +
                                positionId);

                        VideoAdFloatController.getIns(application).hideTip();
                        // A playback error counts as a show failure: the stat is recorded and the
                        // listener then receives onAdShowFailed.
                        showFailStat(StringDecryptor.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                                               int errCode, String errMsg) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));

                        // Only a verified reward triggers onStimulateSuccess, so rewardVerify
                        // false produces no callback. The amount, name and error arguments are not
                        // used.
                        if (adListener != null && rewardVerify) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(interactionListener);


                //noinspection Duplicates
                if (adListener != null) {
                    // Load success is announced last, after the ad, its download listener and the
                    // interaction listener are all set. A listener that shows the ad from
                    // onAdLoaded therefore finds everything ready.
                    adListener.onAdLoaded();
                }
            }

            // Caching notifications are ignored; readiness is reported only from
            // onRewardVideoAdLoad.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

    @Override
    protected String getBidToken() {
        // Asks the SDK's ad manager for a bidding token for this source's ad slot, passing true
        // and 7 as the remaining arguments.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 7);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad object, then invokes a no-argument declared
        // method on that field's value and casts the result to JSONObject. A null ad, a missing
        // field or method, or a result of another type surfaces as a Throwable to the caller.
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecryptor.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(rewardVideoAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecryptor.decode(""));
        return (JSONObject) declaredMethod.invoke(fieldValue);
    }

    @Override
    protected boolean isVideo() {
        // Reports this source to the base worker as a video ad.
        return true;
    }
}
