/*
 * Fills the completed-task panel of a reward dialog with the total award, the user's coin balance,
 * a module title and a recommendation banner. bindData stores the bean that later clicks read, and
 * the continue, earn-more, banner and close views all route through onClick. Continue and close
 * dismiss through the listener, and continue also logs an event. Earn-more and banner share
 * onRecommendClick, which opens the recommended protocol, dismisses, reports the open and logs an
 * event tagged with the area tapped. The listener and findView come from BaseRewardContainer.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * @updateDes 完成今日任务的展示
 */
public class CompleteRewardContainer extends BaseRewardContainer implements View.OnClickListener {

    private final TextView totalAwardText;
    private final TextView totalCoinText;
    private final ImageView bannerImage;
    private final TextView titleText;

    /**
     * Null until bindData receives a non-null bean; clicks before then still dismiss but open no
     * protocol and log nothing.
     */
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer(Context context, ViewGroup parent, RewardDialogListener listener) {
        super(context, parent, listener);

        totalAwardText = (TextView) findView(R.id.total_award_coin_tv);
        totalCoinText = (TextView) findView(R.id.total_coin_tv);
        bannerImage = (ImageView) findView(R.id.banner);
        bannerImage.setOnClickListener(this);

        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);

        titleText = (TextView) findView(R.id.title);

    }

    /**
     * Does nothing without a listener. The protocol opens only when the bean has a non-empty one,
     * but dismiss and onRecommendOpened run in either case.
     */
    private void onRecommendClick(Context appContext, String triggerAreaType) {
        if (listener == null) {
            return;
        }

        if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
            listener.openProtocol(rewardBean.getRecommendProtocol());
        }
        listener.dismiss();
        listener.onRecommendOpened();

        if (rewardBean != null) {
            // Event fields are the module name, a fixed value, a value picked by
            // listener.isAppEnd(), the tapped area and the recommended module name, with keys and
            // values passed through SceneStringResolver.
            Map<String, Object> instanceParams = new HashMap<>();
            instanceParams.put(SceneStringResolver.decode(""), rewardBean.getModuleName());
            instanceParams.put(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            instanceParams.put(SceneStringResolver.decode(""),
                    SceneStringResolver.decode(listener.isAppEnd() ? "" : ""));
            instanceParams.put(SceneStringResolver.decode(""), triggerAreaType);
            instanceParams.put(SceneStringResolver.decode(""), rewardBean.getRecommendModuleName());
            StatisticsManager.getInstance(appContext).trackEvent(SceneStringResolver.decode(""), instanceParams);
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout;
    }

    @Override
    public void bindData(AdModuleExcitationBean rewardBean) {
        // A null bean is ignored, and the last bound data stays.
        if (rewardBean == null) {
            return;
        }

        this.rewardBean = rewardBean;

        if (totalAwardText != null) {
            // The award amount comes before the unit here, while the balance line below puts the
            // unit first.
            totalAwardText.setText(String.format(SceneStringResolver.decode(""), rewardBean.getTotalAward(), CommonStrings.getRewardUnit()));
        }
        if (bannerImage != null) {
            // The banner URL goes straight to ImageLoader, which loads it asynchronously with the
            // default display options.
            ImageLoader.getInstance().displayImage(rewardBean.getRecommendModuleBanner(), bannerImage, ImageOptionUtils.getDefaultOption());
        }
        if (totalCoinText != null) {
            totalCoinText.setText(String.format(SceneStringResolver.decode(""), CommonStrings.getRewardUnit(), rewardBean.getUserCoin()));
        }
        titleText.setText(String.format(SceneStringResolver.decode(""), this.rewardBean != null ? this.rewardBean.getModuleName() : ""));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();

        // Continue dismisses and, if a bean is bound, logs an event; it opens nothing.
        if (viewId == R.id.continue_btn) {
            if (listener != null) {
                listener.dismiss();

                if (rewardBean != null) {
                    Map<String, Object> instanceParams = new HashMap<>();
                    instanceParams.put(SceneStringResolver.decode(""), rewardBean.getModuleName());
                    instanceParams.put(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    instanceParams.put(SceneStringResolver.decode(""),
                            SceneStringResolver.decode(listener.isAppEnd() ? "" : ""));
                    instanceParams.put(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
                    StatisticsManager.getInstance(v.getContext()).trackEvent(SceneStringResolver.decode(""), instanceParams);
                }
            }
        } else if (viewId == R.id.earn_more_btn) {
            // Earn-more and banner share one flow and differ only in the trigger area value that
            // is logged.
            onRecommendClick(v.getContext(), SceneStringResolver.decode(""));
        } else if (viewId == R.id.banner) {
            onRecommendClick(v.getContext(), SceneStringResolver.decode(""));
        } else if (viewId == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        }
        // Runs for every click, including ids not handled above, to report the view click to
        // Sensors Data.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
