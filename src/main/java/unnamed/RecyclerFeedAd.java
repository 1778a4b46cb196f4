/*
 * Loads one feed ad through the Meishu recycler loader and exposes it to the ad core as a native
 * ad. loadAfterInit needs an activity context and starts the loader. The listener either wraps the
 * first returned item, sets the eCPM price and reports success, or moves to the next source and
 * records the failure. doShow casts the wrapped ad and renders it, so it depends on a successful
 * load. destroy releases both the loader and the item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

public class RecyclerFeedAd extends BaseActivityAdLoader {

    private RecyclerAdLoader recyclerAdLoader;
    private RecyclerAdData recyclerAdData;

    public RecyclerFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem task, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, task, adListener, adWorkerParams, positionId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isVideo() {
        // Pattern type 2 is treated as video, and the result is false before any ad arrives.
        return recyclerAdData != null && recyclerAdData.getAdPatternType() == 2;
    }

    @Override
    public void loadAfterInit() {
        // Without an activity context nothing is requested and no listener is created.
        if (!checkActivityContext()) {
            return;
        }
        RecyclerAdListener recyclerAdListener = new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> list) {

            }

            @Override
            public void onAdReady(List<RecyclerAdData> list) {
                // The ad is taken when it is ready, not in onAdLoaded, and an empty or null list
                // counts as a failure.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat("美数加载广告数据为null");
                    return;
                }
                recyclerAdData = list.get(0);
                nativeAdData = new BingomobiRecyclerNativeAd(recyclerAdData, adListener);
                String eCPM = recyclerAdLoader.eCPM();
                // An empty eCPM string reads as 0.0, so no price is set. For example, eCPM "250"
                // gives 250 / 100 = 2.5.
                Double price = Double.valueOf(TextUtils.isEmpty(eCPM) ? "0.0" : eCPM);
                if (price > 0) {
                    setCurADSourceEcpmPrice(price / 100);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError() {
                loadNext();
                // Uses the code and message that onAdPlatformError stored in these fields.
                int code = errorCode;
                loadFailStat(code, String.format("美数信息流广告回调错误, code = %d ， msg = %s", code, errorMessage));
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Only stores the code and message for the failure report in onAdError; nothing
                // else happens here.
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                // A render failure is reported through the show-failure path, with the code given
                // first.
                notifyShowFailed(i, s);
            }

        };
        // Requests a single ad for positionId with the activity checked above.
        recyclerAdLoader = new RecyclerAdLoader(activity, positionId, 1, recyclerAdListener);
        recyclerAdLoader.loadAd();
    }

    @Override
    public void doShow(Activity activity) {
        ((BingomobiRecyclerNativeAd) nativeAdData).setActivity(activity);
        renderNativeView();

    }

    @Override
    public void destroy() {
        super.destroy();
        // super.destroy runs first, and each resource is released only if loading got far enough
        // to create it.
        if (recyclerAdLoader != null) {
            recyclerAdLoader.destroy();
        }
        if (recyclerAdData != null) {
            recyclerAdData.destroy();
        }
    }
}
