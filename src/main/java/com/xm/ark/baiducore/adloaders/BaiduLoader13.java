/*
 * Loads one feed ad from the Baidu mobile ads SDK for a configured position and always wraps the
 * first response in BaiduNativeAd, with no style check or video preload. In bidding mode the
 * response's ECPM level sets this source's price when the load succeeds. doShow reports a bidding
 * win once the ad is shown, and biddingECPMLoss reports the loss reason. Empty or failed loads are
 * recorded and handed to loadNext, and closing the landing page is forwarded as onAdClosed.
 */
package com.xm.ark.baiducore.adloaders;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.BaiduNativeAd;

public class BaiduLoader13 extends BaseAdSourceLoader {

    /**
     * Created once from positionId after super() has run; it is final, so every load goes through
     * the same manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad of the last successful load; it stays null until then, and both bidding callbacks
     * check for that.
     */
    private NativeResponse nativeResponse;

    public BaiduLoader13(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String userId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, userId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader mWinner) {
        super.biddingECPMLoss(mWinner);
        // The SDK is told of the loss only when a response exists, after base handling has run.
        if (nativeResponse != null) {
            String reason = getLossReason();
            LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + reason);
            nativeResponse.biddingFail(reason);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The wrapped listener defers the bidding-success report until the ad is actually
            // shown.
            nativeAdData.setAdListener(new SimpleAdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("")
                                + positionId + StringDecoder.decode("") + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // adStyle is set to 2 before renderNativeView, which runs even when nativeAdData is null.
        this.adStyle = 2;
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        // 创建RequestParameters对象
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        // 加载信息流广告
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // 此处需要判空处理，如果数量为空，可以认为是无广告处理
                if (list != null && list.size() > 0) {
                    // 此处展示广告使用list中广告对象
                    nativeResponse = list.get(0);

                    if (isBiddingMode()) {
                        // The ECPM level goes through toEcpmPrice and is stored as this source's
                        // current price before the loaded callback fires.
                        double ecpmPrice = toEcpmPrice(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpmPrice);
                    }

                    // Every response uses BaiduNativeAd with the context, whatever its style.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                    // Fires only after nativeAdData is assigned, so doShow has an ad to attach its
                    // listener to.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                } else {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                // The code and message are joined into one string for both the error log and the
                // failure statistic.
                String msg = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                // A no-ad result follows the same failure path as onNativeFail.
                String msg = i + StringDecoder.decode("") + s;
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download is logged at error level only; the load has already been
                // reported.
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onLpClosed() {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Closing the landing page is reported to the listener as an ad close.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
