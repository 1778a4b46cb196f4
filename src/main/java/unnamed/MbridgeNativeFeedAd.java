package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.ref.WeakReference;

/**
 * Mobvista-原生模版广告(feed信息流)
 */
public class MbridgeNativeFeedAd extends MobvistaAdLoader {

    private MBNativeAdvancedHandler nativeHandler;

    public MbridgeNativeFeedAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceId);
    }

    private void notifyShowFailed(String message) {
        String errorMsg = StringDecryptor.decode("") + message;
        LogUtils.logi(null, StringDecryptor.decode("") + errorMsg);
        loadFailStat(errorMsg);
        IAdListener listener = this.adListener;
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, errorMsg));
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (nativeHandler != null) {
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewParent parent = nativeHandler.getAdViewGroup().getParent();
                ViewGroup parentGroup = (ViewGroup) parent;
                try {
                    parentGroup.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nativeHandler.release();
            nativeHandler = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeHandler == null) {
            notifyShowFailed(StringDecryptor.decode(""));
            return;
        }
        boolean showError = nativeHandler == null || !nativeHandler.isReady();
        if (!showError) {
            ViewGroup adViewGroup = nativeHandler.getAdViewGroup();
            if (params.getBannerContainer() != null && adViewGroup.getParent() == null) {
                // 更新反馈信息弹窗的Activity
                MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                mBridgeSDK.updateDialogWeakActivity(new WeakReference<Activity>(activity));

                params.getBannerContainer().addView(adViewGroup);
                nativeHandler.onResume();
            } else {
                showError = true;
            }
        }

        if (showError) {
            if (adListener != null) {
                notifyShowFailed(StringDecryptor.decode(""));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        if (activity == null) {
            String selfError = StringDecryptor.decode("");
            LogUtils.loge(AD_LOG_TAG, selfError);
            loadFailStat(selfError);
            loadNext();
            return;
        }

        int feedWidth = 0;
        if (params != null && params.getBannerContainer() != null) {
            feedWidth = params.getBannerContainer().getWidth();
        }

        if (feedWidth == 0) {
            feedWidth = ScreenUtils.getScreenWidth();
        }

        int feedHeight = (int) (feedWidth / 1.28F);
        nativeHandler = new MBNativeAdvancedHandler(activity, portionId, portionId2);
        //set the view size of template
        nativeHandler.setNativeViewSize(feedWidth, feedHeight);
        //set the state of close button
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeHandler.setPlayMuteState(1);
        //set the times of auto play
        nativeHandler.autoLoopPlay(3);
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String msg) {
                // 加载失败回调
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode("") + msg);
                loadFailStat(msg);
                loadNext();
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                // 广告上报回调
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onClick(MBridgeIds ids) {
                // 广告点击回调
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
            }

            @Override
            public void showFullScreen(MBridgeIds ids) {
                // 广告全屏弹出回调
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
            }

            @Override
            public void onClose(MBridgeIds ids) {
                // 广告关闭回调
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        //load ad
        nativeHandler.load();
    }

}
