/*
 * Base for themed dialogs tied to an activity. onCreate sets the content layout unless its id is
 * -1, and show does nothing when the owning activity is unknown, finishing or destroyed.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * 依附于页面的弹窗基类: 给定主题与布局 (布局 id 为 -1 时由子类自行设置内容)
 */
public abstract class BaseActivityDialog extends Dialog {

    protected Activity activity;
    private final int layoutId;

    public BaseActivityDialog(Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        // A non-activity context leaves activity null, which makes isDestroy true so show never
        // displays the dialog.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutId != -1) {
            setContentView(layoutId);
        }
    }

    protected View getContentView() {
        // Returns the first child of the window's content frame, which is the root view of
        // whatever was passed to setContentView.
        return ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    }

    protected boolean isDestroy() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void show() {
        if (isDestroy()) {
            return;
        }
        super.show();
    }
}
