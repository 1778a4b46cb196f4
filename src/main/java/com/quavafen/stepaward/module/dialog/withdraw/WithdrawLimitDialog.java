/*
 * Dialog in the dimmed common style that fills the title, the content and a remaining-of-limit
 * count from its arguments, so remainCount 0 and limitCount 3 show 0/3. It closes on confirm and
 * then calls the optional listener.
 */
package com.quavafen.stepaward.module.dialog.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 提现次数已达上限的提示：今日剩余次数 / 每日次数
 */
public class WithdrawLimitDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public WithdrawLimitDialog(Context context, String title, String content, int remainCount, int limitCount,
                               String buttonText, OnConfirmListener listener) {
        super(context, R.style.common_dialog_with_dim);
        setContentView(R.layout.dialog_withdraw_limit);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        ((TextView) findViewById(R.id.tv_count)).setText(remainCount + "/" + limitCount);
        TextView confirm = findViewById(R.id.tv_confirm);
        // A null or empty button text keeps the text the layout gives the button.
        if (buttonText != null && !buttonText.isEmpty()) {
            confirm.setText(buttonText);
        }
        confirm.setOnClickListener(v -> {
            // The dialog is dismissed before the listener is called, so the listener runs with it
            // already closed; with a null listener the tap only closes it.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
