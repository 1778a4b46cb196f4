/*
 * Floating badge that shows today's reward and opens a full-screen daily reward dialog when
 * tapped. setData drives it: it shows or hides the badge and, when setAuto(true) came first and
 * the ExtraRewardController agrees, opens the dialog and records the time for the module. The view
 * keeps at most one dialog in rewardDialog, and the RewardDialogListener callbacks from its
 * content close it.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xm.ark.R;
import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogListener;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;

/**
 * 日常奖励浮标: 展示今日收益, 点击打开日常奖励弹窗; 自动模式下当天奖励领完时自动弹出一次
 */
public class DayRewardFloatView extends FrameLayout implements RewardDialogListener {

    private final DayRewardIcon rewardIcon;
    private AdModuleExcitationBean rewardBean;
    private boolean auto;
    private Dialog rewardDialog;

    public DayRewardFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rewardIcon = new DayRewardIcon(context);
        addView(rewardIcon);
        // Hidden until setData receives a non-null bean.
        setVisibility(GONE);
        setOnClickListener(v -> showRewardDialog());
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setData(AdModuleExcitationBean bean) {
        rewardBean = bean;
        setVisibility(bean == null ? GONE : VISIBLE);
        if (bean == null) {
            return;
        }
        rewardIcon.setReward(bean.getTodayAward());
        ExtraRewardController controller = ExtraRewardController.getIns(getContext());
        // auto must be set before setData, since setData is the only place that reads it.
        if (auto && controller.needShowPlayEndDialog(bean)) {
            showRewardDialog();
            // Recorded against the bean's module name after the show call.
            controller.recordLastAutoShowRewardDialogTime(bean.getModuleName());
        }
    }

    private void showRewardDialog() {
        // Needs a bean and a live Activity context, because the Dialog is built from getContext().
        if (rewardBean == null || !(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
            return;
        }
        // Closes any earlier dialog so that only one is on screen.
        dismiss();
        rewardDialog = new Dialog(getContext(), R.style.SceneDialogFullScreen);
        FrameLayout root = new FrameLayout(getContext());
        // A usable count above zero picks the not-completed content, and 0 or less picks the
        // completed one; for example, 2 unclaimed rewards show NoCompleteRewardContainer.
        BaseRewardContainer container = rewardBean.getUsableAwardCount() > 0
                ? new NoCompleteRewardContainer(getContext(), root, this)
                : new CompleteRewardContainer(getContext(), root, this);
        // The container already added its view to root in its constructor, and binding happens
        // before root becomes the dialog content.
        container.bindData(rewardBean);
        rewardDialog.setContentView(root);
        rewardDialog.show();
    }

    @Override
    public void openProtocol(String protocol) {
        AdLauncher.launch(getContext(), protocol);
        dismiss();
    }

    @Override
    public void dismiss() {
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onRecommendOpened() {
        dismiss();
    }

    @Override
    public boolean isAppEnd() {
        return false;
    }

    public void destroy() {
        dismiss();
        rewardDialog = null;
    }
}
