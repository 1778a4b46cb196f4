/*
 * Loads and shows an interstitial ad through the MBridge SDK, on top of the shared
 * MobvistaAdLoader base. loadAd builds the SDK handler from two placement identifiers held by the
 * base class. It then attaches a listener that forwards load, show, click and close events to the
 * ad listener, and starts a preload. doShow later displays that same handler. The handler field is
 * the only state linking the two, so doShow does nothing until loadAd has run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdLoaderType7 extends MobvistaAdLoader {
    /**
     * Null until loadAd creates it and replaced on each later loadAd call; doShow checks it for
     * null before use.
     */
    private MBInterstitialHandler interstitialHandler;

    public AdLoaderType7(Context context, AdSource dspSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, dspSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The SDK gets only a weak reference to the showing activity, so the reference it holds
        // does not by itself keep the activity from being collected.
        if (interstitialHandler != null) {
            MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
            interstitialHandler.show();
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }

    @Override
    protected void loadAd() {
        HashMap<String, Object> map = new HashMap<>();
        // The handler's map carries two entries: the SDK's placement constant mapped to portionId,
        // and a decoded key mapped to portionId2.
        map.put(MBridgeConstans.PLACEMENT_ID, portionId);
        map.put(StringDecryptor.decode(""), portionId2);
        // Built with the base class's application field, not the context handed to the
        // constructor.
        interstitialHandler = new MBInterstitialHandler(application, map);
        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess(MBridgeIds ids) {
                // 广告加载成功
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds ids, String errorMsg) {
                //广告加载失败
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + errorMsg);
                // A failed load hands over to the next source through loadNext first, and only
                // then records the error message with loadFailStat.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds ids) {
                //广告展示成功
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            // Show failures go through the base class's notifyShowFailed with code -1 and the
            // SDK's message; unlike the other callbacks, this one neither logs nor calls
            // adListener directly.
            @Override
            public void onInterstitialShowFail(MBridgeIds ids, String errorMsg) {
                //广告展示失败
                notifyShowFailed(-1, errorMsg);
            }

            @Override
            public void onInterstitialClosed(MBridgeIds ids) {
                //广告关闭
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds ids) {
                //广告点击
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        //加载广告调用该方法
        interstitialHandler.preload();
    }
}
