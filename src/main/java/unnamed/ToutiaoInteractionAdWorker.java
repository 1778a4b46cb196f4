/*
 * Loads and shows a TTAdSdk interaction express ad for the ad core. loadAd builds a one-ad slot
 * sized from the configured style, adds a bid token when present, and requests the ad. On success,
 * the first ad gets download and interaction listeners and is rendered, and only a successful
 * render reports onAdLoaded. Errors, an empty list and render failures all fall back to loadNext.
 * doShow displays the rendered ad in an activity, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲插屏广告
 */
public class ToutiaoInteractionAdWorker extends BaseAdWorker {
    private TTNativeExpressAd expressAd;
    /**
     * 广告样式，按照宽高比来区分，
     * 52 ： 广告为1:1的比例,
     * 53 ： 广告为2：3的比例,
     * 54 ： 广告为3：2的比例,
     */
    private int adStyle;

    public ToutiaoInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem hitDspConfig, IAdListener adListener
            , AdWorkerParams adWorkerParams, String sdkAppId) {
        super(context, adSource, hitDspConfig, adListener, adWorkerParams, sdkAppId);
        // The style is read once here; scaleHeightForStyle relies on it for every height.
        adStyle = hitDspConfig.getAdStyle();
    }

    /**
     * 根据广告样式来选择不同的放大比例
     */
    private int scaleHeightForStyle(int width) {
        // Integer division runs before the multiply. For width 350, style 52 gives 350, style 53
        // gives 350/2*3 = 525, and style 54 gives 350/3*2 = 116*2 = 232. Any other style gives
        // height 0.
        if (adStyle == 52) {
            return width;
        } else if (adStyle == 53) {
            return width / 2 * 3;
        } else if (adStyle == 54) {
            return width / 3 * 2;
        } else {
            return 0;
        }
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed and dropped so a later doShow does
        // nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity the call does nothing.
        if (expressAd != null && activity != null) {
            expressAd.showInteractionExpressAd(activity);
        }
    }

    @Override
    protected void loadAd() {
        // The express size is 350 wide with a style-based height; the image size is fixed at 640
        // by 320.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, scaleHeightForStyle(350))
                .setImageAcceptedSize(640, 320);
        // Bid data is attached only when a token exists; otherwise the request goes out without
        // it.
        if (!TextUtils.isEmpty(bidToken)) {
            adSlotBuilder.withBid(bidToken);
        }
        getAdNative().loadInteractionExpressAd(adSlotBuilder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.loge(AD_LOG_TAG, StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + msg);
                // The failure is recorded before the next source is tried.
                loadFailStat(errorCode + StringDecryptor.decode("") + msg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }

                // Only the first ad is used, matching the requested count of 1.
                expressAd = list.get(0);

                applyMediaExtraInfo(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new com.xm.ark.adcore.ad.listener.AdDownloadListener(ToutiaoInteractionAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringDecryptor.decode("") + msg);
                        // A render failure is handled like a load failure, so the next source is
                        // tried and onAdLoaded is never reported.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onAdLoaded fires only here, after rendering succeeds, not when the ad
                        // data arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                });
                // Rendering leads to onRenderSuccess or onRenderFail above.
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 2);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK ad by reflection and invokes a no-argument method on
        // its value. This needs expressAd to be loaded; a missing field or method, or a null
        // value, surfaces to the caller as a Throwable.
        Field reflectedField = expressAd.getClass().getDeclaredField(StringDecryptor.decode(""));
        reflectedField.setAccessible(true);
        Object innerObject = reflectedField.get(expressAd);
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecryptor.decode(""));

        return (JSONObject) infoMethod.invoke(innerObject);
    }
}
