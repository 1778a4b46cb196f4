/*
 * Full-screen dialog that rebuilds one row per extra reward tier each time it is shown, with the
 * tier's answer count, its coins and a claim button. Tapping an enabled button asks
 * IdiomAnswerController to claim that tier and closes the dialog. The outcome arrives later as a
 * GetExtraRewardResultEvent, not through this dialog.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.controller.IdiomAnswerController;
import com.xm.ark.support.functions.idiom_answer.data.ExtraRewardData;

/**
 * 额外奖励: 每档的进度, 可领取的一档点击领取
 */
public class IdiomAnswerExtraRewardDialog extends Dialog {

    private final ViewGroup listView;

    public IdiomAnswerExtraRewardDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen);
        setContentView(R.layout.scenesdk_idiom_extra_reward_dialog);
        listView = findViewById(R.id.idiom_extra_reward_list);
        findViewById(R.id.idiom_extra_reward_close_btn).setOnClickListener(v -> dismiss());
    }

    public void show(ExtraRewardData data, SceneAdPath adPath) {
        // Clears the rows from any earlier show so tiers are not listed twice.
        listView.removeAllViews();
        if (data != null && data.getRewardList() != null) {
            for (ExtraRewardData.ExtraReward reward : data.getRewardList()) {
                View item = LayoutInflater.from(getContext()).inflate(R.layout.scenesdk_idiom_extra_reward_item, listView, false);
                ((TextView) item.findViewById(R.id.idiom_extra_reward_desc)).setText(
                        getContext().getString(R.string.scenesdk_idiom_extra_reward_desc, reward.getAnswerTimes(), reward.getCoin()));
                TextView button = item.findViewById(R.id.idiom_extra_reward_btn);
                // Only status 1 is claimable. Statuses 0 and 2 leave the button disabled, and only
                // status 2 shows the received label.
                button.setEnabled(reward.getStatus() == 1);
                button.setText(reward.getStatus() == 2 ? R.string.scenesdk_idiom_extra_reward_received : R.string.scenesdk_idiom_extra_reward_receive);
                button.setOnClickListener(v -> {
                    IdiomAnswerController.getIns(getContext()).getExtraReward(reward.getId());
                    dismiss();
                });
                listView.addView(item);
            }
        }
        show();
    }
}
