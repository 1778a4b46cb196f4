/*
 * Requests one native ad through the KsAdSDK load manager, keeps the first ad returned and wraps
 * it as KsNativeAdData for the shared native rendering path. The load callback stores the ad and
 * its eCPM, and doShow later reports that price back to the ad as a bid before rendering. A load
 * error or an empty result moves on to the next source with loadNext and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.KsNativeAdData;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends SceneAdLoader {
   private KsNativeAd nativeAd;

   public KsNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String requestId) {
      super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, requestId);
   }

   @Override
   protected void doShow(Activity activity) {
      // The bid is only set when a positive price is known and the wrapped data really is
      // KsNativeAdData.
      if (this.curADSourceEcpmPrice != null && this.curADSourceEcpmPrice > 0.0D && this.nativeAdData instanceof KsNativeAdData) {
         KsNativeAd ksNativeAd = ((KsNativeAdData)this.nativeAdData).getKsNativeAd();
         if (ksNativeAd != null) {
            // This reverses the division by 100 made on load; the cast truncates, so a price of
            // 2.555 gives a bid of 255.
            ksNativeAd.setBidEcpm((int)(100.0D * this.curADSourceEcpmPrice));
         }
      }

      this.renderNativeView();
   }

   @Override
   protected Object getAdvertisersInformation() throws Throwable {
      // Reads a private field of the native ad by reflection and casts it to AdInfo. A missing
      // field or a different type makes this throw, which the declared Throwable passes on to the
      // caller.
      Field field = this.nativeAd.getClass().getDeclaredField(StringDecryptor.decode(""));
      field.setAccessible(true);
      Object o = field.get(this.nativeAd);
      return (AdInfo)o;
   }

   @Override
   protected void loadAfterInit() {
      KsLoadManager ksLoadManager = KsAdSDK.getLoadManager();
      KsScene adScene = this.createSceneBuilder().build();
      ksLoadManager.loadNativeAd(adScene, new KsLoadManager.NativeAdListener() {
         @Override
         public void onError(int code, String msg) {
            LogUtils.logi(KsNativeAdWorker.this.AD_LOG_TAG, StringDecryptor.decode(""));
            // The next source is requested before the failure is recorded, so the waterfall
            // continues even if the statistics call fails.
            KsNativeAdWorker.this.loadNext();
            KsNativeAdWorker.this.loadFailStat(code + StringDecryptor.decode("") + msg);
         }

         @Override
         public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
            // Only the first ad is used; a null list, an empty list or a null first element is
            // treated as a failed load.
            if (adList != null && !adList.isEmpty() && adList.get(0) != null) {
               KsNativeAdWorker.this.nativeAd = adList.get(0);
               KsNativeAdWorker.this.nativeAdData = new KsNativeAdData(KsNativeAdWorker.this.nativeAd, KsNativeAdWorker.this.adListener);
               if (KsNativeAdWorker.this.nativeAd.getECPM() > 0) {
                  // A reported eCPM of 250 becomes a price of 2.5. A non-positive eCPM leaves the
                  // current price unchanged.
                  KsNativeAdWorker.this.setCurADSourceEcpmPrice(KsNativeAdWorker.this.nativeAd.getECPM() / 100.0D);
               }

               if (KsNativeAdWorker.this.adListener != null) {
                  KsNativeAdWorker.this.adListener.onAdLoaded();
               }

            } else {
               KsNativeAdWorker.this.loadNext();
               KsNativeAdWorker.this.loadFailStat(StringDecryptor.decode(""));
            }
         }
      });
   }

   @Override
   public boolean isSupportCalculateECPM() {
      return true;
   }
}
