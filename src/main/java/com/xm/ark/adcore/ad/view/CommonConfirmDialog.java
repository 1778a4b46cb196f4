/*
 * Confirmation dialog configured through setters before it is shown. The title, message, button
 * labels and callback are stored in fields and applied to the views only in onCreate. The confirm
 * and cancel buttons forward to the callback if one is set; neither click dismisses the dialog
 * here.
 */
package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.xm.ark.R;

/**
 * 确认弹窗：标题、内容、确认与取消按钮
 */
public class CommonConfirmDialog extends Dialog {

    private CharSequence title;
    private String message;
    private String positiveText;
    private String negativeText;
    private ConfirmCallback callBack;

    public CommonConfirmDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_common_confirm_dialog);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.message)).setText(message);
        TextView positive = findViewById(R.id.ok_btn);
        TextView negative = findViewById(R.id.cancel_btn);
        // Null labels leave the layout's default button texts in place.
        if (positiveText != null) {
            positive.setText(positiveText);
        }
        if (negativeText != null) {
            negative.setText(negativeText);
        }
        positive.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onConfirm();
            }
        });
        negative.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancel();
            }
        });
    }

    /**
     * Overrides Dialog.setTitle to store the text instead, so it appears in the layout's title
     * view rather than a window title. Calls made after onCreate do not update what is shown.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setCallBack(ConfirmCallback callBack) {
        this.callBack = callBack;
    }

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }
}
