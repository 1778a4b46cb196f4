/*
 * Loads one interstitial ad from the KsAdSDK and shows it full screen over a given activity.
 * loadAfterInit requests the ad with the base scene builder. On success it keeps the first ad,
 * maps its click, show, close and skip callbacks onto adListener, records the eCPM and reports
 * onAdLoaded; errors and empty lists instead call loadNext and loadFailStat. doShow applies the
 * stored price back as a bid and opens the ad with a default play config.
 * getAdvertisersInformation reaches into the ad by reflection and returns the first AdInfo of its
 * template.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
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
 * 快手-插屏加载器
 */
public class KsInterstitialSource extends SceneAdLoader {
    /**
     * Null until a load succeeds; doShow does nothing while it is null.
     */
    private KsInterstitialAd interstitialAd;

    public KsInterstitialSource(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,
                                String appId) {
        super(context, adData, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void doShow(@Nullable Activity activity) {
        if (interstitialAd == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // Reverses the division by 100 done at load, e.g. a stored 5.6 sets a bid of 560; no bid
        // is set unless a positive price is stored.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            interstitialAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }
        // A default-built play config; the activity it is shown over was checked for null above.
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // INTERACTION marks this source as an interstitial for the base loader; the feed source
        // does not override this method.
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The field is read as an AdTemplate; a null template or an empty adInfoList gives null,
        // while a missing field or a null interstitialAd throws to the caller.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        if (adTemplate != null) {
            if (adTemplate.adInfoList.size() > 0) {
                return adTemplate.adInfoList.get(0);
            }
        }
        return null;
    }

    @Override
    protected void loadAfterInit() {
        // No ad count or width is set here; the scene comes straight from createSceneBuilder.
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                // The error code and message are logged and then reported together in the failure
                // statistic.
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + s);
                //加载失败，加载下一个广告源
                loadNext();
                //埋点统计、标识自己失败了
                loadFailStat(i + StringDecryptor.decrypt("") + s);
            }

            @Override
            public void onRequestResult(int requestResult) {
                // The request result is only logged; it does not decide success or failure.
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + requestResult);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + list);
                // A null or empty list is handled like an error so the next source is tried;
                // otherwise the first ad is kept.
                if (list == null || list.size() == 0) {
                    //加载失败，加载下一个广告源
                    loadNext();
                    //埋点统计、标识自己失败了
                    loadFailStat(StringDecryptor.decrypt(""));
                    return;
                }

                interstitialAd = list.get(0);
                interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    // Page dismiss, video end, play errors and play start are only logged, not
                    // forwarded to adListener.
                    @Override
                    public void onPageDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onSkippedAd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        // A skip is reported as onSkippedVideo, which the feed loader never calls.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt("") + i + StringDecryptor.decrypt("") + i1);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }
                });

                // Same scaling as the feed loader: a positive SDK eCPM of 560 is stored as 5.6.
                if (interstitialAd.getECPM() > 0) {
                    KsInterstitialSource.this.setCurADSourceEcpmPrice(interstitialAd.getECPM() / 100d);
                }

                //加载成功
                if (adListener != null) {
                    // Reached only after the interaction listener is attached, so events from a
                    // show started in onAdLoaded reach adListener.
                    adListener.onAdLoaded();
                }
            }

        });
    }

}
