/*
 * Loads one draw-format ad through the KsAdSDK load manager and adds its view to the banner
 * container held in params. A successful load keeps the first ad, stores its ECPM as this source's
 * price and tells adListener the ad is loaded. An empty result or an error calls loadNext and
 * records a failure stat. Clicks and shows on the ad are passed on to adListener. Video playback
 * events are only logged. doShow and getAdvertisersInformation expect the load to have succeeded,
 * because until then drawAd is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.util.List;

public class KuaishouDrawSource extends SceneAdLoader {

    /**
     * Set only in onDrawAdLoad, and only when the SDK returned at least one ad.
     */
    private KsDrawAd drawAd;

    public KuaishouDrawSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd != null && activity != null) {
            // A view that already has a parent is skipped, so a second doShow never adds the same
            // draw view again.
            if(drawAd.getDrawView(activity).getParent() == null){
                if (params != null && params.getBannerContainer() != null) {
                    if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0d) {
                        // The stored price is divided by 100 when read from the SDK, so it is
                        // multiplied back here: a price of 12.5 is sent as 1250. A null or
                        // non-positive price sends no bid.
                        drawAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
                    }
                    params.getBannerContainer().addView(drawAd.getDrawView(activity));
                }
            }
        }
    }

    /**
     * Reads the ad template through reflection from a private field of the draw ad, using a field
     * name decoded at run time. It returns the first entry of the template's adInfoList, or null
     * if there is no template or the list is empty. A missing field or a value that is not an
     * AdTemplate throws to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告模板
        Field field = drawAd.getClass().getDeclaredField(StringDecryptor.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    protected void loadAfterInit() {
        // The request comes from the builder supplied by createSceneBuilder, and the results
        // arrive in the listener below.
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> adList) {
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decode(""));
                // Only the first ad is used. A null or empty list, or a null first element, counts
                // as a failed load.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    drawAd = adList.get(0);
                    // Clicks and shows go to adListener, and the five video events below are only
                    // logged.
                    drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        }

                        @Override
                        public void onVideoPlayError() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        }
                    });

                    // The SDK gives an integer ECPM that is 100 times the stored price: 1250
                    // becomes 12.5. It is set before onAdLoaded so the price is already known when
                    // listeners are told.
                    if (drawAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(drawAd.getECPM() / 100.00);
                    }

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // The source moves on by calling loadNext before the failure stat is recorded.
                    loadNext();
                    loadFailStat(StringDecryptor.decode(""));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The SDK error code and message are logged, then joined in the same way for the
                // failure stat.
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decode("")
                        + code + StringDecryptor.decode("") + msg);
                loadNext();
                loadFailStat(code + StringDecryptor.decode("") + msg);
            }
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This source gets its price from the loaded ad's own ECPM, set in onDrawAdLoad.
        return true;
    }
}
