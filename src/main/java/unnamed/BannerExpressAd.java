/*
 * Loads one banner-style express ad from the TTAdNative SDK, places it in the banner container
 * given by the worker params, and reports its lifecycle to the shared IAdListener. loadAd requests
 * the ad, with a bid token when one exists. When the ad arrives it is stored in expressAd, gets
 * download and interaction listeners, and is rendered; adListener.onAdLoaded fires only after
 * rendering succeeds. doShow later attaches the rendered view and wires the dislike callback, and
 * onDestroy releases the ad. Load and render failures both hand off to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class BannerExpressAd extends BaseAdWorker {
    /**
     * Holds the single ad taken from the load result. It is set in onNativeExpressAdLoad, read by
     * doShow and getAdvertisersInformation, and cleared by onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Height passed to setExpressViewAcceptedSize. It stays 0 here unless a subclass changes it
     * before loadAd runs.
     */
    protected int expressHeight = 0;

    public BannerExpressAd(Context context, AdSource sdkConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String codeId) {
        super(context, sdkConfig, positionConfigItem, adListener, adWorkerParams, codeId);

    }

    @Override
    protected void doShow(Activity activity) {
        // Shows the ad at most once, because a view that already has a parent is not added again.
        // Nothing happens before the ad has loaded or when there is no container.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null
            && params != null && params.getBannerContainer() != null) {
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Re-checks expressAd because onDestroy may clear it before the user picks a
                    // dislike reason. Removing the view from its parent is what hides the banner.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void loadAd() {
        // Accepted width in dp. The 320 default is used when there is no container or the
        // container has not been laid out yet and its width is 0.
        int imageAcceptedWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            // Usable width is the container's pixel width minus its side padding. For example,
            // 1080 px with 30 px on each side leaves 1020 px, which px2dip then converts to dp.
            int bannerWidth = params.getBannerContainer().getWidth() - params.getBannerContainer().getPaddingLeft() - params.getBannerContainer().getPaddingRight();
            if (bannerWidth > 0) {
                imageAcceptedWidth = PxUtils.px2dip(bannerWidth);
            }
        }
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(imageAcceptedWidth, expressHeight)
                .setImageAcceptedSize(640, 320);

        // A non-empty bidToken makes this a bid request; otherwise the plain slot is used.
        AdSlot adSlot = !TextUtils.isEmpty(bidToken) ? adSlotBuilder.withBid(bidToken).build() : adSlotBuilder.build();

        getAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Records the error code and message joined into one string, then moves on to the
                // next source through loadNext.
                loadFailStat(errorCode + StringDecryptor.decrypt("") + errorMsg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list leaves expressAd as it was and returns without reporting
                // success or failure.
                if (list == null || list.size() == 0) {
                    return;
                }
                expressAd = list.get(0);


                applyMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(BannerExpressAd.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Clears the click and show-notified flags so each new impression starts
                        // from a fresh state.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is handled like a failed load, so the worker falls
                        // through to the next source.
                        loadNext();
                        LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    }
                });
                // render is called after the interaction listener is set, because the render
                // success or failure callback is what reports the outcome to adListener.
                expressAd.render();
            }
        });
    }

    @Override
    protected String getBidToken() {
        // Asks the SDK's ad manager for a bidding token for this position.
        return TTAdSdk.getAdManager().getBiddingToken(positionId, true, 1);
    }


    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field declared directly on the ad's runtime class; getDeclaredField
        // ignores superclasses. It then calls a no-argument declared method on that inner object
        // and casts the result to JSONObject. A missing member, a null expressAd or a wrong type
        // surfaces as the declared Throwable.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        declaredField.setAccessible(true);
        Object innerObject = declaredField.get(expressAd);
        Method jsonMethod = innerObject.getClass().getDeclaredMethod(StringDecryptor.decrypt(""));
        return (JSONObject) jsonMethod.invoke(innerObject);
    }
}
