/*
 * Shows the dialog content for a daily reward that is not yet finished. The constructor looks up
 * the text views and progress bar with findView and registers this object on the continue and
 * close buttons. bindData stores an AdModuleExcitationBean and writes its numbers into those
 * views, and onClick dismisses through the shared listener. Only the continue button also sends a
 * statistics event, and only after bindData has stored a non-null bean.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.base.views.DayRewardProgressBar;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 每日奖励未完成时的弹窗内容
 */
public class NoCompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private TextView playTimeText;
    private DayRewardProgressBar progressBar;
    private final TextView remainingTimeText;
    private final TextView totalCoinText;
    private final TextView titleText;
    /**
     * Set by bindData and read by onClick; it stays null until bindData runs with data.
     */
    private AdModuleExcitationBean rewardBean;


    public NoCompleteRewardContainer(Context context, ViewGroup root, RewardDialogListener listener) {
        super(context, root, listener);
        playTimeText = (TextView) findView(R.id.play_time_tv);
        progressBar = (DayRewardProgressBar) findView(R.id.reward_progress);
        remainingTimeText = (TextView) findView(R.id.remaing_time_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        titleText = (TextView) findView(R.id.title);

        // Both buttons share this listener, so every click on either one lands in onClick.
        findView(R.id.continue_play_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
    }

    @Override
    public void bindData(AdModuleExcitationBean data) {
        // Stored before the null check, so bindData(null) also clears any earlier bean, and the
        // continue button then sends no event.
        this.rewardBean = data;
        if (rewardBean == null) {
            return;
        }
        if (playTimeText != null) {
            // The pattern gets four arguments in this order: module action, total award count,
            // total award and the shared CommonStrings text. Locale.CHINESE fixes number
            // formatting, and Html.fromHtml turns markup in the result into styled text.
            playTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, SceneStringResolver.resolve(""), data.getModuleAction(), data.getTotalAwardCount(), data.getTotalAward(), CommonStrings.get())));
        }
        if (remainingTimeText != null) {
            remainingTimeText.setText(Html.fromHtml(String.format(Locale.CHINESE, SceneStringResolver.resolve(""), data.getUsableAwardCount())));
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(SceneStringResolver.resolve(""), CommonStrings.get(), data.getUserCoin()));
        }
        if (progressBar != null) {
            // Total award goes first and today's award second.
            progressBar.setRewardProgress(data.getTotalAward(), data.getTodayAward());
        }

        titleText.setText(String.format(SceneStringResolver.resolve(""), data.getModuleName()));
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_no_complete_layout;
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.continue_play_btn) {
            // Dismiss comes first; the event below reads only rewardBean and the view's context,
            // so the data it sends does not depend on this order.
            if (listener != null) {
                listener.onDismiss();
            }

            if (rewardBean != null) {
                Map<String, String> map = new HashMap<>();
                // The first entry carries the module name; the other three pair resolved keys with
                // resolved constant values.
                map.put(SceneStringResolver.resolve(""), rewardBean.getModuleName());
                map.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                map.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                map.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
                StatisticsManager.getInstance(v.getContext()).trackEvent(SceneStringResolver.resolve(""), map);
            }
        } else if (viewId == R.id.close_btn) {
            if (listener != null) {
                listener.onDismiss();
            }

        }
        // Runs for every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
