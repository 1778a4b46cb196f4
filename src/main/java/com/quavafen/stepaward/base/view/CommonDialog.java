/*
 * A dimmed dialog with a title, body text and one button, assembled by a builder. The builder only
 * stores values. create() builds the dialog, fills the three text views from its layout and wires
 * the button. Without a listener the button just dismisses the dialog; with one, the listener
 * decides, so it must dismiss the dialog itself if it should close.
 */
package com.quavafen.stepaward.base.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavafen.stepaward.R;

/**
 * 通用提示框：标题、内容与一个按钮
 */
public class CommonDialog extends Dialog {

    public interface OnButtonClickListener {
        void onClick(CommonDialog dialog);
    }

    /**
     * Private, so instances come only from Builder.create(), which fills the views right after
     * setContentView has inflated them.
     */
    private CommonDialog(Context context) {
        super(context, R.style.common_dialog_with_dim);
        setContentView(R.layout.dialog_common);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String positiveText;
        private OnButtonClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CommonDialog create() {
            // Each create() call makes a fresh dialog, so one builder can produce several.
            CommonDialog dialog = new CommonDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
            TextView positive = dialog.findViewById(R.id.tv_positive);
            // A null or empty label keeps the layout's own button text; for example,
            // setPositiveButton(null, l) still shows the default label with l attached.
            if (positiveText != null && !positiveText.isEmpty()) {
                positive.setText(positiveText);
            }
            positive.setOnClickListener((View v) -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
