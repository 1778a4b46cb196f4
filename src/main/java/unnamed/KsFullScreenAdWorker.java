/*
 * Loads one full-screen video ad through KsAdSDK, shows it, and relays SDK events to the ad
 * listener. loadAfterInit keeps the first ad from the result and records its eCPM. On an error or
 * an empty result it moves on through loadNext and records a failure stat. doShow works only after
 * a successful load: it sends the stored price back as a bid, attaches a listener that maps
 * playback events onto IAdListener calls, and starts portrait playback. getAdvertisersInformation
 * reads a private field of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手全屏视频广告
 */

public class KsFullScreenAdWorker extends SceneAdLoader {

    /**
     * Set only by a successful load. While it is null, doShow does nothing and
     * getAdvertisersInformation throws a NullPointerException.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkTypeId) {
        super(context, adSource, positionConfigItem, adListener, params, sdkTypeId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Declares that this source can supply an eCPM, which the load callback fills in.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        KsScene kssScene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(kssScene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + message);
                // Hands over to the next source first, then records the failure reason as the code
                // joined with the message.
                loadNext();
                loadFailStat(code + StringDecryptor.decrypt("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt(""));
                // Only the first ad of the list is used. A null list, an empty list or a null
                // first entry counts as a failed load.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    fullScreenAd = list.get(0);
                    if (fullScreenAd.getECPM() > 0) {
                        // The SDK value is divided by 100, so 1250 is stored as 12.5, and doShow
                        // multiplies it back. A value of zero or below leaves the price unset.
                        setCurADSourceEcpmPrice(fullScreenAd.getECPM() / 100d);
                    }
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {

            }

        });
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing needs a loaded, still-enabled ad and a non-null Activity. Otherwise the call is
        // skipped silently and no listener event fires.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
                // Reverses the load-time scaling with truncation, so 12.5 becomes 1250 again.
                fullScreenAd.setBidEcpm((int)(curADSourceEcpmPrice * 100));
            }
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        // A dismissal is reported as both reward finish and close, in that order.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors are only logged; the ad listener is not told.
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + i1);
                }

                @Override
                public void onVideoPlayEnd() {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        // The start of playback, not the opening of the page, counts as the ad
                        // being shown.
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad object by reflection and casts its value to AdInfo.
        // A missing field or a value of another type throws to the caller.
        Field ksAdInfoField = fullScreenAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        ksAdInfoField.setAccessible(true);
        return (AdInfo) ksAdInfoField.get(fullScreenAd);
    }
}
