/*
 * Loads one express draw-feed ad through TTAdNative, sized to the banner container, and shows it
 * by adding its view to that container. loadAd builds the AdSlot, adding a bid token when there is
 * one. The load callback stores the first ad, attaches the download and interaction listeners,
 * then calls render. onAdLoaded is reported only from onRenderSuccess. Load errors, empty results
 * and render failures all move on through loadNext. destroy runs the base cleanup and then
 * releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressAdLoader extends BaseAdWorker{

    /**
     * Set from the first ad in the load callback and cleared by destroy; doShow and
     * getAdvertisersInformation both read it.
     */
    TTNativeExpressAd expressAd;

    public ExpressAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener awardListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, awardListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // A view that already has a parent cannot be added to another ViewGroup, so an ad view
        // that is already attached is not added again.
        boolean flag = (expressAd != null && expressAd.getExpressAdView().getParent() == null);
        if (flag) {
            if(params != null && params.getBannerContainer() != null){
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }

        }
    }

    @Override
    protected void loadAd(){

        // The full app screen size is the default, kept when there is no container or when the
        // container has not been laid out yet (width or height 0).
        int adW = ScreenUtils.getAppScreenWidth();
        int adH = ScreenUtils.getAppScreenHeight();

        if(params != null){
            ViewGroup viewGroup = params.getBannerContainer();
            if(viewGroup != null){
                int w = viewGroup.getWidth();
                int h = viewGroup.getHeight();
                if(w > 0 && h > 0){
                    adW = w;
                    adH = h;
                }
            }
        }

        // The express size goes through PxUtils.px2dip, while the image size takes the raw pixel
        // values; setAdCount(1) matches the callback, which uses only list.get(0).
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(adW), PxUtils.px2dip(adH))
                .setImageAcceptedSize(adW, adH)
                .setOrientation(1);
        // The slot is loaded as a bid only when a non-empty token exists; otherwise it is a plain
        // load.
        if(!TextUtils.isEmpty(bidToken)){
            builder.withBid(bidToken);
        }

        getAdNative().loadExpressDrawFeedAd(builder.build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("")+code+StringDecoder.decode("")+message);
                loadFailStat(code+StringDecoder.decode("")+message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list moves on to the next source without recording a failure
                // stat, unlike onError.
                if(list == null || list.size() == 0){
                    loadNext();
                    return;

                }
                expressAd = list.get(0);
                applyMediaExtraInfo(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);

                expressAd.setDownloadListener(new AdDownloadListener(ExpressAdLoader.this));

                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int errCode) {
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("")+msg);
                        loadNext();
                        // Here loadNext runs before the failure stat, the reverse of the order in
                        // onError.
                        loadFailStat(errCode+StringDecoder.decode("")+msg);
                    }

                    // Listeners hear onAdLoaded only after rendering succeeds, not when the ad
                    // data arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                    }
                });

                // render is called after all the listeners are attached, so the render success or
                // failure callbacks reach them.
                expressAd.render();

            }
        });
    }

    @Override
    protected String getBidToken() {
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 9);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field two classes above the ad's runtime class, then invokes a
        // no-argument method on the object it holds to get a JSONObject. A missing field or
        // method, or a null value, comes out as the declared Throwable.
        Field miMediaViewField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        miMediaViewField.setAccessible(true);
        Object miMediaView = miMediaViewField.get(expressAd);
        Class<?> miMediaViewClazz = miMediaView.getClass();
        Method getJsonObjectMethod = miMediaViewClazz.getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getJsonObjectMethod.invoke(miMediaView);
    }

}
