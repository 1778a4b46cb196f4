/*
 * Loads a splash ad through TTAdSdk, adds its view to the banner container when shown, and relays
 * its events to the ad listener. When the position uses an icon, the load request is sized to the
 * container or the screen and carries any bid token. A loaded ad is then wired into the shared
 * ClickEyeManager so its view can shrink into a corner; ClickEyeListener runs that animation and
 * the cleanup. Load errors and the 5000 ms timeout both fall through to the next source through
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.csjcore.TTSplashUtil;
import com.obraren.step_obraren.StringDecryptor;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲开屏广告
 */
public class SplashAdWorker extends BaseAdWorker {

    /**
     * Set by onSplashAdLoad; doShow and getAd read it, and it stays null until a load succeeds.
     */
    private TTSplashAd splashAd;
    /**
     * Read once from the position config; it switches both how the load request is built and
     * whether click-eye mode is set up.
     */
    private boolean useIcon;
    private ClickEyeManager clickEyeManager;
    private ClickEyeListener clickEyeListener;

    public SplashAdWorker(Context context, AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkTypeId) {
        super(context, adSource, positionConfigItem, adListener, params, sdkTypeId);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Logs the SDK's click-eye support whenever useIcon is set. The toast appears only in debug
     * builds, and only when support is missing.
     */
    private void showClickEyeUnsupportedToast() {
        //判断sdk版本是否支持点睛功能
        if (useIcon) {
            boolean isSupportClickEyeMode = TTSplashUtil.isSupportSplashClickEye();
            String msg = StringDecryptor.decrypt("") + isSupportClickEyeMode;
            LogUtils.logw(null, msg);
            if (SceneAdSdk.isDebug() && !isSupportClickEyeMode) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setupClickEye(TTSplashAd ad, View splashView) {
        if (ad == null || splashView == null) {
            return;
        }
        // 点睛模式需要Activity
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            clickEyeListener = new ClickEyeListener(activity, ad, params.getBannerContainer(),
                    params.isShouldShowTTSplashAnim());
            ad.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = ClickEyeManager.getInstance();
            // The manager is a shared singleton. Attaching here ties it to this ad and its splash
            // view, and ClickEyeListener resets it when the animation finishes.
            clickEyeManager.attach(ad, splashView, activity.getWindow().getDecorView());
            return;
        }
        // Without an Activity context, only an error is logged and click-eye mode stays off for
        // this ad.
        LogUtils.loge(AD_LOG_TAG, StringDecryptor.decrypt(""));
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only when it has no parent, so repeated doShow calls do not add it
        // twice. A null banner container makes the call a no-op.
        if (splashAd != null && splashAd.getSplashView().getParent() == null && params != null) {
            if (params.getBannerContainer() != null) {
                params.getBannerContainer().addView(splashAd.getSplashView());
            }
        }
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup splashAdContainer = params.getBannerContainer();
            if (splashAdContainer != null) {
                int width = splashAdContainer.getWidth();
                int height = splashAdContainer.getHeight();
                // A container that is not laid out yet reports 0 by 0, so the app screen size is
                // used instead. With no container, the 1080 by 1920 size stays.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);

            }
            adSlot = builder.build();
        } else {
            adSlot = getAdSlot();
        }
        getAdNative().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Both an error and a timeout move to the next source first and then record a
                // failure stat.
                loadNext();
                loadFailStat(code + StringDecryptor.decrypt("") + message);
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(StringDecryptor.decrypt(""));
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));

                splashAd = ad;
                // Extra media info from the ad is applied before the listener hears of the load.
                applyMediaExtraInfo(splashAd.getMediaExtraInfo());
                //点睛模式
                if (useIcon) {
                    LogUtils.logw(AD_LOG_TAG, StringDecryptor.decrypt(""));
                    //设置开屏广告点睛模式监听
                    setupClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                }

                if (adListener != null) {
                    // onAdLoaded fires before the download and interaction listeners are set on
                    // the ad.
                    adListener.onAdLoaded();
                }

                splashAd.setDownloadListener(new AdDownloadListener(SplashAdWorker.this));

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        //点击时需要清除点睛View
                        if (clickEyeListener != null && clickEyeListener.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                            // Clearing the reference after removal keeps a later click from
                            // removing the same view again.
                            clickEyeListener.clickEyeView = null;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecryptor.decrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        //如果不支持开屏点睛，加上提示
                        showClickEyeUnsupportedToast();

                        // A skip closes the ad, while running out of time reports a finished video
                        // instead of a close.
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        //如果不支持开屏点睛，加上提示
                        showClickEyeUnsupportedToast();

                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        }, 5000);
    }


    @Override
    protected Object getAd() {
        return splashAd;
    }

    @Override
    protected String getBidToken() {

        // The bid token is requested with the slot from getAdSlot, not with the icon-mode slot
        // that loadAd builds.
        return TTAdSdk.getAdManager().getBiddingToken(getAdSlot(), true, 3);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        //通过反射获取数据
        Field splashAdField = splashAd.getClass().getDeclaredField(StringDecryptor.decrypt(""));
        splashAdField.setAccessible(true);

        // This takes two reflective steps: a private field of the splash ad holds an inner object,
        // and a no-argument declared method on that object returns the JSON. A missing member
        // throws to the caller.
        Object tTSplashAdImpl = splashAdField.get(splashAd);
        Method getSplashSdkMethod = tTSplashAdImpl.getClass().getDeclaredMethod(StringDecryptor.decrypt(""));
        return (JSONObject) getSplashSdkMethod.invoke(tTSplashAdImpl);
    }

    /**
     * 点睛模式监听
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {
        /**
         * A soft reference, so this listener alone does not keep the Activity alive; once it is
         * cleared, the animation is skipped.
         */
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        //使用哪个view作为动效的对象
        private View container;
        /**
         * Set by startClickEyeAnimation and read by the outer worker's click handler, which
         * removes the view and clears this field.
         */
        private View clickEyeView;
        //是否显示动画
        private boolean shouldShowAnim;

        public ClickEyeListener(Activity activity, TTSplashAd ad, View container, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = ad;
            this.container = container;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            //是否支持开屏点睛
            ClickEyeManager.getInstance().setShowing(isSupport);

            // The support flag is stored on the shared manager, and false is returned to the SDK
            // in every case.
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            //开始做点睛动画
            if (shouldShowAnim) {
                startClickEyeAnimation();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            ClickEyeManager manager = ClickEyeManager.getInstance();

            boolean isShowing = manager.isShowing();

            // The corner view is removed only when animation is enabled and support was reported.
            // The manager is reset in every case, which ends this ad's click-eye state.
            if (shouldShowAnim && isShowing) {
                LogUtils.logi(null, StringDecryptor.decrypt(""));
                //清除点睛View
                TTSplashUtil.removeFromParent(clickEyeView);
            }

            manager.reset();
        }

        //启动点睛
        private void startClickEyeAnimation() {
            // A missing Activity, ad or container skips the animation silently, so
            // splashClickEyeAnimationFinish is not called from here.
            if (activityRef.get() == null) {
                return;
            }

            if (splashAd == null) {
                return;
            }

            if (container == null) {
                return;
            }
            ClickEyeManager manager = ClickEyeManager.getInstance();
            ViewGroup decorView = activityRef.get().findViewById(android.R.id.content);
            // Animates the container into a corner of the content view and keeps the returned view
            // so it can be removed later.
            clickEyeView = manager.animateToCorner(this.container, decorView, decorView,
                    new ClickEyeManager.AnimationCallback() {
                        @Override
                        public void onStart(int endRadius) {
                            //可以开始准备创建CSJ的点睛的Container
                        }

                        @Override
                        public void onEnd() {
                            // Tells the splash ad that the corner animation has ended.
                            if (splashAd != null) {
                                splashAd.splashClickEyeAnimationFinish();
                            }
                        }
                    });
        }
    }

}
