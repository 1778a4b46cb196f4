/*
 * A second layout for the completed-task panel, with a title, two text lines and a recommendation
 * image, plus close and image-tap handling. bindData chooses between default coin and award lines
 * and custom lines carried by the bean, which it clears after use. Tapping the image opens the
 * bean's recommended protocol if there is one, dismisses, and logs an event that also carries the
 * quit banner image name; close only dismisses. Unlike CompleteRewardContainer, it does not call
 * onRecommendOpened.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.graphics.Color;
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
public class CompleteRewardContainer2 extends BaseRewardContainer implements View.OnClickListener {

    private final TextView titleText;
    private final TextView myCoinText;
    private final TextView todayRewardText;
    private final ImageView recImage;

    /**
     * Set by bindData and read by onRecommendClick for the protocol and event fields.
     */
    private AdModuleExcitationBean rewardBean;

    public CompleteRewardContainer2(Context context, ViewGroup parent, RewardDialogListener listener) {
        super(context, parent, listener);
        titleText = (TextView) findView(R.id.title);
        myCoinText = (TextView) findView(R.id.my_coin);
        todayRewardText = (TextView) findView(R.id.today_reward);
        findView(R.id.close_btn).setOnClickListener(this);
        recImage = (ImageView) findView(R.id.rec_img);
        recImage.setOnClickListener(this);
    }

    /**
     * Without a listener nothing happens; otherwise dismiss runs whether or not a protocol was
     * opened.
     */
    private void onRecommendClick(Context appContext, String triggerAreaType) {
        if (listener == null) {
            return;
        }
        if (rewardBean != null && !TextUtils.isEmpty(rewardBean.getRecommendProtocol())) {
            listener.openProtocol(rewardBean.getRecommendProtocol());
        }
        listener.dismiss();

        if (rewardBean != null) {
            Map<String, Object> instanceParams = new HashMap<>();
            instanceParams.put(SceneStringResolver.decode(""), rewardBean.getModuleName());
            instanceParams.put(SceneStringResolver.decode(""), SceneStringResolver.decode(""));
            instanceParams.put(SceneStringResolver.decode(""),
                    SceneStringResolver.decode(listener.isAppEnd() ? "" : ""));
            instanceParams.put(SceneStringResolver.decode(""), triggerAreaType);
            instanceParams.put(SceneStringResolver.decode(""), rewardBean.getRecommendModuleName());
            instanceParams.put(SceneStringResolver.decode(""), rewardBean.getQuitBannerImgName());
            StatisticsManager.getInstance(appContext).trackEvent(SceneStringResolver.decode(""), instanceParams);
        }
    }

    @Override
    int getLayoutId() {
        return R.layout.scenesdk_day_reward_complete_layout_2;
    }

    @Override
    public void bindData(AdModuleExcitationBean rewardBean) {
        if (rewardBean == null) {
            return;
        }
        this.rewardBean = rewardBean;

        titleText.setText(String.format(SceneStringResolver.decode(""), rewardBean.getModuleName()));

        // Custom lines take priority when textLine1 is non-empty; otherwise both lines are built
        // from the balance, the award and the reward unit.
        if (TextUtils.isEmpty(this.rewardBean.getTextLine1())) {
            myCoinText.setText(String.format(SceneStringResolver.decode(""), CommonStrings.getRewardUnit(), rewardBean.getUserCoin()));
            todayRewardText.setText(String.format(SceneStringResolver.decode(""), rewardBean.getTotalAward(), CommonStrings.getRewardUnit()));
        } else {
            myCoinText.setText(this.rewardBean.getTextLine1());
            // White is set only on this branch and is not reset when a later bind takes the
            // default branch.
            myCoinText.setTextColor(Color.WHITE);
            // If textLine2 is empty, todayRewardText keeps the text it already had.
            if (!TextUtils.isEmpty(this.rewardBean.getTextLine2())) {
                todayRewardText.setText(this.rewardBean.getTextLine2());
            }

            // Clearing the lines on the bean means the custom text shows once; binding the same
            // bean again falls back to the default lines.
            this.rewardBean.setTextLine1("");
            this.rewardBean.setTextLine2("");
        }

        // With no URL, the image keeps its current content.
        if (!TextUtils.isEmpty(rewardBean.getQuitBannerImgUrl())) {
            ImageLoader.getInstance().displayImage(rewardBean.getQuitBannerImgUrl(), recImage, ImageOptionUtils.getDefaultOption());
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // Close only dismisses and logs no event.
        if (viewId == R.id.close_btn) {
            if (listener != null) {
                listener.dismiss();
            }
        }else if(viewId == R.id.rec_img){
            // The image is the only recommendation entry here, so a single trigger area value is
            // logged.
            onRecommendClick(v.getContext(), SceneStringResolver.decode(""));
        }
        // Every click, handled or not, is reported to Sensors Data.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
