/*
 * Loads and shows a full-screen video ad through the TTAdNative SDK. loadAd builds an AdSlot from
 * positionId and an optional bidToken, then requests the ad. On load it keeps the ad, passes its
 * media extra info to the base class, attaches download and interaction listeners, and only then
 * reports onAdLoaded; on error it moves to the next source. doShow plays the stored ad, so it does
 * nothing before a successful load. Interaction callbacks are relayed to IAdListener and show or
 * hide a floating video tip. getAdvertisersInformation pulls a JSONObject out of the loaded ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告加载处理类
 */

public class FullVideoAdWorker extends BaseAdWorker {

    private TTFullScreenVideoAd fullScreenVideoAd;

    public FullVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem codeId, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, codeId, adListener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad or no activity this returns silently, and no show-failure notification
        // is sent.
        if (null != fullScreenVideoAd && null != activity) {
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        // The slot always asks for a fixed 500 by 500 express size in vertical orientation, with
        // deep links enabled.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // withBid is added only for a non-empty token; otherwise the request is a plain load by
        // code id.
        if (!TextUtils.isEmpty(bidToken)) {
            adSlotBuilder.withBid(bidToken);
        }
        //请求广告
        getAdNative().loadFullScreenVideoAd(adSlotBuilder.build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, toString() + StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") + positionId + StringDecryptor.decode("") + code + StringDecryptor.decode("") + message);
                // The worker falls through to the next source and then records the code and
                // message as a failed-load stat.
                loadNext();
                loadFailStat(code + StringDecryptor.decode("") + message);
                }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") + positionId);
                fullScreenVideoAd = ad;
                // The extra info is applied as soon as the ad arrives, before the listeners are
                // attached and before onAdLoaded is reported.
                applyMediaExtraInfo(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullVideoAdWorker.this));
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // When params is null the tip is shown with an empty string.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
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
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        if (adListener != null) {
                            // Both events are sent on every close, whether or not onVideoComplete
                            // or onSkippedVideo ran before it.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // The tip is hidden only here, so a skip or a close without completion
                        // does not hide it in this class.
                        VideoAdFloatController.getIns(application).hideTip();
                        }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                            }
                    }
                    });
                // Reported after the interaction listener is set, so show-time callbacks are
                // already wired when a caller shows the ad.
                if (adListener != null) adListener.onAdLoaded();
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtils.logi(AD_LOG_TAG, toString() + StringDecryptor.decode(""));
            }

            // This overload receives the cached ad but does nothing with it.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
    }

    @Override
    protected String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(context, true, 8);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the loaded ad, then invokes a no-argument method declared on
        // that field's value and casts the result to JSONObject. A missing field or method, a null
        // ad, or a different return type throws to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecryptor.decode(""));
        field.setAccessible(true);
        Object methodRS = field.get(fullScreenVideoAd);
        Method method = methodRS.getClass().getDeclaredMethod(StringDecryptor.decode(""));
        return (JSONObject) method.invoke(methodRS);
    }

    @Override
    protected boolean isVideo() {
        // Marks this worker as a video ad for the base class.
        return true;
    }
}
