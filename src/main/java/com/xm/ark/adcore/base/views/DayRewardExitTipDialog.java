/*
 * Full-screen dialog that tells the user how many daily rewards are still unclaimed. The stay
 * button only closes it, while the exit button closes it and finishes the host activity.
 */
package com.xm.ark.adcore.base.views;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 离场挽留: 当天还有未领的日常奖励时提示, 可留下或离开
 */
public class DayRewardExitTipDialog extends Dialog {

    private final Activity activity;

    public DayRewardExitTipDialog(Activity activity) {
        super(activity, R.style.SceneDialogFullScreen);
        this.activity = activity;
        setContentView(R.layout.scenesdk_day_reward_exit_tip_dialog);
        findViewById(R.id.exit_tip_stay_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.exit_tip_exit_btn).setOnClickListener(v -> {
            dismiss();
            // Dismissed before finish so the dialog's window does not outlive its activity.
            activity.finish();
        });
    }

    public void show(AdModuleExcitationBean bean) {
        // A finishing activity gets no dialog, and the text is not updated either.
        if (activity.isFinishing()) {
            return;
        }
        ((TextView) findViewById(R.id.exit_tip_text)).setText(
                getContext().getString(R.string.scenesdk_day_reward_exit_tip, bean.getUsableAwardCount()));
        show();
    }
}
