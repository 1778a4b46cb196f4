/*
 * Loads a full-screen video ad through the SDK's native loader, keeps it, and shows it when asked.
 * On failure, loadAd logs, moves on through loadNext and records a failure stat. On success, it
 * stores the ad, applies its media extra info and attaches a download listener. It then builds an
 * interaction listener that forwards show, click, close, complete and skip events to adListener
 * and shows or hides a tip overlay, and only then reports onAdLoaded. doShow does nothing until a
 * load has succeeded, and getAdvertisersInformation reads the stored ad through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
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
import java.util.Map;

import org.json.JSONObject;

/**
 * 全屏视频
 */
public class FullScreenVideoAdLoader extends BaseAdWorker {
    /**
     * 当前使用的广告对象
     */
    private TTFullScreenVideoAd videoAd;

    /**
     * Kept so doShow can attach the same listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerListener, params, sceneAdId);
    }

    @Override
    protected void doShow(Activity activity) {
        // If no ad has loaded yet, or the activity is null, the call does nothing and no callback
        // fires.
        if (videoAd != null && activity != null) {
            videoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            videoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected void loadAd() {
        getAdNative().loadFullScreenVideoAd(getAdSlot(),
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        LogUtils.loge(AD_LOG_TAG, toString() + StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") + positionId + StringDecryptor.decode("") + code + StringDecryptor.decode("") + message);
                        // loadNext is called before the failure is recorded, so the next source
                        // starts loading at once.
                        loadNext();
                        loadFailStat(code + StringDecryptor.decode("") + message);
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        // Only logged; the ad object is already stored by onFullScreenVideoAdLoad.
                        LogUtils.logi(AD_LOG_TAG,toString() + StringDecryptor.decode(""));
                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                    }

                    // 当素材加载到内存的时候会回调该方法
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtils.logi(AD_LOG_TAG, toString() + StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") + positionId);
                        // A later successful load replaces any earlier ad held here.
                        videoAd = ad;

                        /**
                         * 获取广告平台下发原始数据
                         */
                        Map<String, Object> mediaExtraInfo = videoAd.getMediaExtraInfo();
                        applyMediaExtraInfo(mediaExtraInfo);

                        // Download events are reported through this worker.
                        videoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdLoader.this));

                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + sceneAdId + StringDecryptor.decode("") + positionId);
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                                // The tip text comes from params, or an empty string when params
                                // is null.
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
                                    // Closing always reports onRewardFinish immediately followed
                                    // by onAdClosed, in that order.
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
                                //视频播放完成的时候隐藏提示文案
                                VideoAdFloatController.getIns(application).hideTip();
                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                            }
                        };

                        // Attached at load time as well as in doShow, so the ad already has its
                        // listener before any show call.
                        videoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                        if (adListener != null) {
                            // onAdLoaded fires only after the ad, download listener and
                            // interaction listener are all in place.
                            adListener.onAdLoaded();
                        }
                    }
                });
    }


    @Override
    protected String getBidToken() {
        // The bidding token is requested for the same slot used to load; the two extra arguments
        // are passed as they stand.
        return TTAdSdk.getAdManager()
                .getBiddingToken(getAdSlot(),true, 8);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // videoAd must already be set; if it is null, this line throws, and because the method
        // declares Throwable, the caller has to handle it.
        Class<? extends TTFullScreenVideoAd> aClass = videoAd.getClass();
        Field declaredField = aClass.getDeclaredField(StringDecryptor.decode(""));
        declaredField.setAccessible(true);
        Object get = declaredField.get(videoAd);
        // getDeclaredMethod only finds a method declared on the field value's own runtime class,
        // not an inherited one; a missing field or method throws to the caller.
        Method method = get.getClass().getDeclaredMethod(StringDecryptor.decode(""));
        return (JSONObject) method.invoke(get);
    }
}
