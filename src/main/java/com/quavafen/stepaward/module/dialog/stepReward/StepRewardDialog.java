/*
 * Shows a reward prompt that cannot be cancelled and offers to play an ad video in exchange for a
 * step reward. Tapping watch creates and loads an AdWorker. Once the ad loads it is shown, and
 * closing it or any load or show failure dismisses the dialog. Only the onRewardFinish callback
 * passes the amount, type and key from the constructor to RewardHelper and then tells the
 * listener. Every dismiss, whether from give-up, ad close or failure, reports onDismiss to the
 * listener if one is set.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecryptor;

import unnamed.AnalyticsTracker;

/**
 * description ： 步数奖励弹窗
 */
public class StepRewardDialog extends Dialog {

    private Activity activity;
    private AdWorker adWorker;
    /**
     * 激励等级
     */
    private int rewardType;
    /**
     * 奖励步数
     */
    private int rewardAmount;
    /**
     * 奖励key
     */
    private String rewardKey;

    private RewardHelper rewardHelper;

    private RewardListener rewardListener;

    /**
     * Back press and outside taps cannot close the dialog, so only the two buttons or the ad
     * callbacks can. The no-title feature is requested before setContentView, as Dialog requires.
     */
    public StepRewardDialog(Activity context, int finalRewardStep, int type, String key) {
        super(context, R.style.common_dialog_with_dim);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.activity = context;
        this.rewardAmount = finalRewardStep;
        this.rewardKey = key;
        this.rewardType = type;

        View root = LayoutInflater.from(context).inflate(R.layout.step_reward_dialog_layout, null, false);
        //立即观看
        root.findViewById(R.id.watch_video_btn).setOnClickListener(this::onWatchVideoClick);
        //放弃
        root.findViewById(R.id.give_up_btn).setOnClickListener(this::onGiveUpClick);
        setContentView(root);
        rewardHelper = new RewardHelper(activity);
    }


    /**
     * 点击了观看
     */
    @SensorsDataInstrumented
    private void onWatchVideoClick(View view) {

        // Loading is asynchronous, so the dialog stays open until an ad callback dismisses it.
        // Each tap builds a new AdWorker that replaces the field.
        loadAd();

        //埋点：
        AnalyticsTracker.trackClick(StringDecryptor.decode(""), StringDecryptor.decode(""));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击了放弃
     */
    @SensorsDataInstrumented
    private void onGiveUpClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void loadAd() {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorker = new AdWorker(activity, new SceneAdRequest(StringDecryptor.decode("")), adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                dismiss();

            }

            @Override
            public void onAdClicked() {
            }


            @Override
            public void onAdFailed(String msg) {
                dismiss();
            }

            @Override
            public void onAdLoaded() {
                // Showing right after load plays the video as soon as it is ready. The field used
                // here is the worker created by the latest tap.
                adWorker.show(activity);
            }

            @Override
            public void onAdShowFailed() {
                dismiss();
            }

            @Override
            public void onVideoFinish() {
                super.onVideoFinish();
            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                //发放奖励
                grantReward();
                if (rewardListener != null) {
                    rewardListener.onVideoFinish();
                }
            }
        });
        adWorker.load();
    }


    /**
     * 发放奖励
     */
    private void grantReward() {
        if (rewardHelper != null) {
            rewardHelper.giveReward(rewardAmount, rewardType, rewardKey);
        }
    }


    @Override
    public void dismiss() {
        // Calling super first closes the window. The listener is then notified on every path that
        // closes the dialog, so onDismiss can follow onVideoFinish when the ad closes after a
        // reward.
        super.dismiss();
        if (rewardListener != null) {
            rewardListener.onDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The listener may be set at any time. Both callbacks check for null, so events that happen
     * before it is set are dropped silently.
     */
    public void setRewardListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    public interface RewardListener {
        /**
         * 弹窗关闭
         */
        void onDismiss();

        /**
         * 视频播放完成，发放奖励中
         */
        void onVideoFinish();
    }
}
