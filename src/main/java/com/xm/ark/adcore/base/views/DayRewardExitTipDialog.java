package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.xm.ark.adcore.base.views.reward_dialog.BaseRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.xm.ark.adcore.base.views.reward_dialog.RewardDialogListener;
import com.xm.ark.adcore.core.launch.AdLauncher;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 每日奖励弹窗：还有奖励可领时显示未完成的内容，领完时显示推荐的模块；退出页面时弹出
 */
public class DayRewardExitTipDialog extends Dialog implements RewardDialogListener {

    private final Activity activity;
    private final boolean appEnd;

    public DayRewardExitTipDialog(Activity activity) {
        this(activity, true);
    }

    DayRewardExitTipDialog(Activity activity, boolean appEnd) {
        super(activity);
        this.activity = activity;
        this.appEnd = appEnd;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(AdModuleExcitationBean bean) {
        if (bean == null || activity.isFinishing()) {
            return;
        }
        FrameLayout root = new FrameLayout(activity);
        BaseRewardContainer container = bean.getUsableAwardCount() > 0
                ? new NoCompleteRewardContainer(activity, root, this)
                : new CompleteRewardContainer(activity, root, this);
        container.bindData(bean);
        setContentView(root);
        show();
    }

    @Override
    public void openProtocol(String protocol) {
        AdLauncher.launch(activity, protocol);
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onRecommendOpened() {
        if (appEnd) {
            activity.finish();
        }
    }

    @Override
    public boolean isAppEnd() {
        return appEnd;
    }
}
