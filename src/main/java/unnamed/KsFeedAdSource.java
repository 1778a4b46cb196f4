/*
 * Loads one feed ad from the KsAdSDK and shows it inside the banner container supplied by the
 * worker params. loadAfterInit requests a single ad sized to the container width. On success it
 * stores the ad in feedAd, forwards click, dislike and show events to adListener, records the ad's
 * eCPM and reports onAdLoaded. On an error or an empty result it calls loadNext and loadFailStat
 * so the next source is tried. doShow later attaches the stored ad's view, and
 * getAdvertisersInformation reads a private field of that ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手-信息流加载器
 */

public class KsFeedAdSource extends SceneAdLoader {
    /**
     * Set only by a successful load; doShow and getAdvertisersInformation both depend on it.
     */
    private KsFeedAd feedAd;

    public KsFeedAdSource(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adData, positionConfigItem, adListener, adWorkerParams, appId);

    }

    @Override
    protected void doShow(@Nullable Activity activity) {
        if (feedAd == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        // If the view returned for this activity already has a parent, nothing is added.
        if (feedAd.getFeedView(activity).getParent() != null) {
            return;
        }
        if (params == null || params.getBannerContainer() == null) {
            return;
        }

        // The stored price is the SDK eCPM divided by 100, so multiplying by 100 returns to the
        // SDK's unit, e.g. 12.34 becomes 1234; the int cast drops any further fraction.
        if (curADSourceEcpmPrice != null && curADSourceEcpmPrice > 0) {
            feedAd.setBidEcpm((int) (curADSourceEcpmPrice * 100));
        }

        params.getBannerContainer().addView(feedAd.getFeedView(activity));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The field name comes from StringDecryptor; a missing field, a null feedAd or a value
        // that is not an AdInfo throws to the caller, as the throws clause allows.
        Field field = feedAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }

    @Override
    protected void loadAfterInit() {
        KsScene.Builder builder = createSceneBuilder();
        //  请求的广告数量，加载1条
        builder.adNum(1);
        // Width is passed only once the container has a nonzero width; at 0 the builder keeps
        // whatever width it had.
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            if (width != 0) {
                builder.width(width);
            }
        }
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                // code and msg are joined with the same StringDecryptor separator for both the log
                // line and the failure statistic.
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt("") + code + StringDecryptor.decrypt("") + msg);
                //加载失败，加载下一个广告源
                loadNext();
                //埋点统计、标识自己失败了
                loadFailStat(code + StringDecryptor.decrypt("") + msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> data) {
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt(""));
                // A null list, an empty list or a null first element all count as failure; only
                // the first ad is used, matching adNum(1).
                if (data == null || data.size() <= 0 || data.get(0) == null) {
                    //加载失败，加载下一个广告源
                    loadNext();
                    //埋点统计、标识自己失败了
                    loadFailStat(StringDecryptor.decrypt(""));
                    return;
                }

                feedAd = data.get(0);
                //  关闭信息流视频声音
                feedAd.setVideoSoundEnable(false);
                //  设置信息流广告的交互回调
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onDislikeClicked() {
                        // A dislike is reported to the listener as a close.
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }

                    // Download tip dialog events are not forwarded to adListener.
                    @Override
                    public void onDownloadTipsDialogShow() {
                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });

                // A positive SDK eCPM is divided by 100 before storage, e.g. 1234 becomes 12.34;
                // zero or below keeps any earlier price.
                if (feedAd.getECPM() > 0) {
                    KsFeedAdSource.this.setCurADSourceEcpmPrice(
                        feedAd.getECPM() / 100d);
                }

                //加载成功
                if (adListener != null) {
                    // Fired after the interaction listener and price are set, so a show started
                    // from onAdLoaded sees both.
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
