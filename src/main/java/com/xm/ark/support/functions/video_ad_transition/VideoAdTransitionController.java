/*
 * Shows a transition dialog while a rewarded video ad loads, then shows the ad and notifies a
 * caller-supplied listener when the flow ends. showTransitionIfNeed throttles calls, stores the
 * listener and starts either an AdWorker load or a timed dismissal. A server config decides
 * whether the dialog is shown or the ad plays as soon as it loads. AdWorker callbacks drive the
 * rest: a finished reward requests coin data and opens a winning dialog, while close or failure
 * runs dismissTransition. All this state lives on one shared singleton, so a new call replaces the
 * dialog, listener and worker from the previous one.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.config.ConfigManager;
import com.xm.ark.adcore.config.data.ConfigBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.obraren.step_obraren.SceneStringResolver;

import java.lang.ref.WeakReference;

/**
 * 视频加载过渡弹窗控制类
 */
public class VideoAdTransitionController {

    /**
     * Double-checked locking: volatile makes the instance fully constructed before other threads
     * can see it.
     */
    private static volatile VideoAdTransitionController instance;

    private VideoAdTransitionController() {
    }

    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    private WatchAdDelegateDialog watchAdDialog;
    private AdWorker adWorker;
    private SceneAdRequest adRequest;

    /**
     * 弹窗消失监听器
     */
    private TransitionDismissListener dismissListener;

    /**
     * 为true时，广告加载成功后立即展示视频
     */
    private boolean showOnLoad = false;

    /**
     * 最短弹窗时间
     */
    private final long MINI_DIALOG_TIME = 2 * 1000;
    /**
     * Time of the last accepted showTransitionIfNeed call, used both for throttling and for
     * computing the minimum dialog duration in onAdLoaded.
     */
    private long lastShowTime;


    /*
     * 看视频过渡页：
     * 1、展示过渡弹窗并加载广告，广告加载失败时弹出一个Toast提示
     * 2、弹窗消失的情况有：（1）广告关闭；（2）广告加载失败；（3）无广告id
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean transitionBean, TransitionDismissListener listener) {
        // A call within 2000 ms of the previous accepted one returns silently, and its listener is
        // never stored or notified.
        if (System.currentTimeMillis() - lastShowTime < MINI_DIALOG_TIME) {
            return;
        }

        lastShowTime = System.currentTimeMillis();
        // Reset on each call so a flag left over from an earlier call cannot make this ad play
        // immediately.
        showOnLoad = false;
        dismissListener = listener;

        // The ad load and the dialog both need an Activity. Any other Context skips both and only
        // dispatches the dismissal, so the listener still fires.
        if (context instanceof Activity) {
            watchAdDialog = new WatchAdDelegateDialog(context);

            if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                //有广告id时加载广告
                loadAndShowAd((Activity) context, transitionBean.getAdRequest());
            } else {
                //无广告时，弹窗展示2000ms后消失
                ThreadUtils.runInUIThreadDelayed(dismissRunnable, MINI_DIALOG_TIME);
            }

            // A missing config falls back to a resolved default for floatingDraw and an empty msg.
            ConfigBean configBean = ConfigManager.getInstance(context.getApplicationContext()).getConfig();

            //后端开关，决定是否展示过渡弹窗
            String floatingDraw = configBean == null ? SceneStringResolver.decode("") : configBean.getFloatingDraw();
            String msg = configBean == null ? "" : configBean.getFloatingDrawMsg();

            // Two resolved switch values both show the dialog, and when the config message is
            // empty the bean's tips are replaced with a resolved default first. Any other value
            // skips the dialog.
            if (TextUtils.equals(floatingDraw, SceneStringResolver.decode(""))) {
                if (TextUtils.isEmpty(msg)) {
                    transitionBean.setTips(SceneStringResolver.decode(""));
                }
                watchAdDialog.show(transitionBean);
            } else if (TextUtils.equals(floatingDraw, SceneStringResolver.decode(""))) {
                if (TextUtils.isEmpty(msg)) {
                    transitionBean.setTips(SceneStringResolver.decode(""));
                }
                watchAdDialog.show(transitionBean);
            } else {
                //不展示过渡弹窗
                if (!TextUtils.isEmpty(transitionBean.getAdId())) {
                    // The ad is already loading, so onAdLoaded will see this flag and show the ad
                    // immediately, without the minimum-duration wait.
                    showOnLoad = true;
                } else {
                    //广告id为空，直接走dismissRunnable方法分发事件
                    ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
                }
            }
        } else {
            LogUtils.loge(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            // dismissTransition clears the listener after notifying it, so repeated dismiss posts
            // notify it only once.
            ThreadUtils.runInUIThreadDelayed(dismissRunnable, 0);
        }
    }

    /**
     * Defined as a field so the same instance is posted by the delayed timers and run directly by
     * the ad callbacks.
     */
    private Runnable dismissRunnable = () -> dismissTransition();


    private final RunnableWithContext showAdRunnable = new RunnableWithContext() {
        @Override
        public void run() {
            // The Activity is held only weakly, so the ad is skipped if the Activity has already
            // been garbage-collected.
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.showDefault(mActivityWeakReference.get());
            }
        }
    };

    /**
     * Keeps the request for later use by showRewardDialog, and replaces any earlier AdWorker with
     * a new one before loading.
     */
    private void loadAndShowAd(Activity activity, SceneAdRequest adRequest) {
        this.adRequest = adRequest;
        adWorker = new AdWorker(activity, adRequest);
        adWorker.setListener(new AdEventListener() {
            @Override
            public void onRewardFinish() {
                showRewardDialog();
            }

            @Override
            public void onAdClosed() {
                // Closing the ad ends the transition and notifies the listener.
                dismissRunnable.run();
            }

            @Override
            public void onAdFailed(String msg) {
                // On failure a resolved toast is shown before dismissal, so the user sees why no
                // video played.
                ToastUtils.makeText(activity, SceneStringResolver.decode(""), Toast.LENGTH_SHORT).show();
                dismissRunnable.run();
            }

            @Override
            public void onAdLoaded() {
                // When the dialog is shown, the ad waits until 2000 ms have passed since the call.
                // For example, a load finishing after 500 ms waits another 1500 ms, while a load
                // taking 2000 ms or longer gets a delay of zero or less.
                if (showOnLoad) {
                    showAdRunnable.runWithContext(activity);
                } else {
                    //增加最短弹窗时长
                    ThreadUtils.runInUIThreadDelayed(() -> {
                        runShowAd(activity);
                    }, MINI_DIALOG_TIME - (System.currentTimeMillis() - lastShowTime));
                }
            }
        });
        adWorker.loadDefault();
    }

    private void runShowAd(Activity activity) {
        showAdRunnable.runWithContext(activity);
    }

    /**
     * The coin amount comes from a server request, and the winning dialog is built only when that
     * request succeeds with a non-null config. Failures are just logged.
     */
    private void showRewardDialog() {

        ICommonRequestListener<JindouFloatConfig> requestListener = new ICommonRequestListener<JindouFloatConfig>() {
            @Override
            public void onFail(String msg) {
                LogUtils.logw(null, SceneStringResolver.decode("") + msg);
            }

            @Override
            public void onSuccess(JindouFloatConfig floatConfig) {
                if (floatConfig != null) {
                    GeneralWinningDialogBean data = new GeneralWinningDialogBean();
                    data.setReward(floatConfig.getCoin());
                    data.setIsShowMoreBtn(1);
                    data.setMoreBtnJumpType(-1);
                    data.setMoreBtnText(SceneStringResolver.decode(""));
                    data.setFlowPosition(SceneStringResolver.decode(""));
                    data.setIsShowAd(1);

                    // Reuses the request stored by loadAndShowAd so the winning dialog is tied to
                    // the same ad request.
                    AdCoreConfig.showGeneralWinningDialog(data, adRequest);
                }
            }
        };

        JindouFloatController.getInstance().requestReward(requestListener);
    }


    /**
     * 关闭过渡页，分发弹窗关闭事件
     */
    private void dismissTransition() {
        // Each reference is nulled after use so a second call, such as a timer firing after
        // onAdClosed, does nothing for the dialog and listener.
        if (watchAdDialog != null) {
            watchAdDialog.dismiss();
            watchAdDialog = null;
        }

        //广告关闭、失败事件
        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }

        if (adWorker != null) {
            // The AdWorker stays referenced after dismissal, and loadOnUiThread is called on it.
            adWorker.loadOnUiThread();
        }
    }

    /**
     * runWithContext stores the Activity in a WeakReference before calling run, so run must only
     * be invoked through runWithContext, or the reference is null.
     */
    private static abstract class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity activity) {
            this.mActivityWeakReference = new WeakReference<>(activity);
            run();
        }
    }

    /**
     * 广告结束的监听器
     */
    public interface TransitionDismissListener {
        void dismiss();
    }

}
