/*
 * Full-screen dialog showing the coins awarded for a correct answer. The reward unit label from
 * CommonStrings is set once, at construction.
 */
package com.xm.ark.support.functions.idiom_answer.view.result_dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xm.ark.adcore.utils.common.CommonStrings;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;

/**
 * 答对结果: 本题奖励
 */
public class IdiomResultDialog extends Dialog {

    private final TextView coinText;

    public IdiomResultDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen);
        setContentView(R.layout.scenesdk_idiom_result_dialog);
        coinText = findViewById(R.id.idiom_result_coin_tv);
        ((TextView) findViewById(R.id.idiom_result_unit_tv)).setText(CommonStrings.getRewardUnit());
        findViewById(R.id.idiom_result_continue_btn).setOnClickListener(v -> dismiss());
    }

    public void show(AnswerResultData data, SceneAdPath adPath) {
        // data must not be null here; the award is shown as a plain integer.
        coinText.setText(String.valueOf(data.getAwardCoin()));
        show();
    }

    /**
     * Only dismisses, so the same dialog can be shown again.
     */
    public void destroy() {
        dismiss();
    }
}
