/*
 * Full-screen dialog that shows the static rules layout and closes from its close button.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.app.Dialog;
import android.content.Context;

import com.xm.ark.support.R;

/**
 * 答题规则
 */
public class IdiomAnswerRuleDialog extends Dialog {

    public IdiomAnswerRuleDialog(Context context) {
        super(context, R.style.SceneDialogFullScreen);
        setContentView(R.layout.scenesdk_idiom_rule_dialog);
        findViewById(R.id.idiom_rule_close_btn).setOnClickListener(v -> dismiss());
    }
}
