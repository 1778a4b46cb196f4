/*
 * Base for the daily reward dialog content. The constructor inflates the subclass layout and adds
 * it to the parent; subclasses then fill it in bindData through findView and report actions
 * through listener.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 每日奖励弹窗的内容, 把自己的布局加到父容器中
 */
public abstract class BaseRewardContainer {

    protected final RewardDialogListener listener;
    private final View contentView;

    public BaseRewardContainer(Context context, ViewGroup parent, RewardDialogListener listener) {
        this.listener = listener;
        // getLayoutId runs inside this constructor, before subclass fields are set, so it must not
        // depend on them. Inflating without attaching keeps the parent's layout params, and the
        // view is then added only when a parent exists.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        if (parent != null) {
            parent.addView(contentView);
        }
    }

    abstract int getLayoutId();

    public abstract void bindData(AdModuleExcitationBean rewardBean);

    protected View findView(int id) {
        return contentView.findViewById(id);
    }
}
