/*
 * Loads a banner ad through the BannerAdLoader SDK, places it into the container from
 * AdWorkerParams, and relays SDK callbacks to IAdListener. loadAfterInit builds the listener and
 * starts the load. onAdReady stores the ad and its price, so doShow can succeed only after that
 * callback. On an error callback it moves to the next source with loadNext, reporting the code and
 * message saved earlier by onAdPlatformError. destroy runs the base cleanup and then releases the
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.banner.BannerAdListener;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;
import com.meishu.sdk.core.ad.banner.IBannerAd;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class BannerAdWorker extends BaseActivityAdLoader {

    private BannerAdLoader bannerAdLoader;
    private IBannerAd bannerAd;

    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerAdLoader != null) {
            bannerAdLoader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // If no ad is ready yet or no container was supplied, the show fails with code -1.
        if (bannerAd == null || params == null || params.getBannerContainer() == null) {
            notifyShowFailed(-1, "美数Banner展示失败");
            return;
        }

        ViewGroup bannerAdContainer = params.getBannerContainer();
        bannerAd.setCloseButtonVisible(true);
        // The container's measured size is used, so a container that has not been laid out yet
        // gives the ad a 0 by 0 size.
        bannerAd.setWidthAndHeight(bannerAdContainer.getMeasuredWidth(), bannerAdContainer.getMeasuredHeight());
        bannerAdContainer.addView(bannerAd.getAdView());
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void loadAfterInit() {

        // If the context check fails, the load stops here and this method itself sends no callback
        // to adListener.
        if (!checkActivityContext()) {
            return;
        }

        BannerAdListener bannerAdListener = new BannerAdListener() {
            @Override
            public void onAdLoaded(IBannerAd iBannerAd) {


            }

            @Override
            public void onAdReady(IBannerAd iBannerAd) {
                bannerAd = iBannerAd;

                bannerAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

                // An empty eCPM becomes "0.0". A price of "250" is stored as 2.5 after the
                // division by 100. Zero or negative prices leave the current price untouched. A
                // non-numeric string makes Double.valueOf throw NumberFormatException.
                String priceString = TextUtils.isEmpty(bannerAdLoader.eCPM()) ? "0.0" : bannerAdLoader.eCPM();
                double ecpmPrice = Double.valueOf(priceString);
                if (ecpmPrice > 0.0) {
                    setCurADSourceEcpmPrice(ecpmPrice / 100);
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdRenderFail(String s, int i) {
                notifyShowFailed(i, s);
            }

            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdError() {
                // errorCode and errorMessage come from the last onAdPlatformError; if that
                // callback did not fire first, they hold whatever values the fields had before.
                loadNext();
                loadFailStat(errorCode, String.format("美数Banner广告回调错误, code = %d ， msg = %s", errorCode, errorMessage));
            }

            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                errorCode = adPlatformError.getCode();
                errorMessage = adPlatformError.getMessage();
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        };

        // The loader is assigned before loadAd, so onAdReady can read eCPM from bannerAdLoader.
        bannerAdLoader = new BannerAdLoader(activity, positionId, bannerAdListener);
        bannerAdLoader.loadAd();

    }
}
