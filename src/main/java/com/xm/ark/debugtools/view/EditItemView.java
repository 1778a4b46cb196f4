/*
 * Shows an EDIT entry's title, current value and a button. The button opens a dialog prefilled
 * with the shown value, and OK passes the input to the setting, which decides whether the new
 * value is shown.
 */
package com.xm.ark.debugtools.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 可编辑项: 当前值与按钮, 按钮打开输入框, 确定后把输入交给设置
 */
public class EditItemView extends ItemView {

    private final TextView valueView;
    private final TextView buttonView;

    public EditItemView(Context context) {
        super(context);
        valueView = addTextView(Color.parseColor("#616161"));
        buttonView = addTextView(Color.parseColor("#2F80ED"));
    }

    public void bindItem(DebugModelItemEditFac.DebugModelItemEdit item) {
        DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit setting = item.setting;
        titleView.setText(setting.showTitle());
        valueView.setText(setting.defaultValue());
        String button = setting.rightButtonShow();
        // A null or empty button text falls back to the label Edit.
        buttonView.setText(TextUtils.isEmpty(button) ? "Edit" : button);
        buttonView.setOnClickListener(v -> {
            EditText input = new EditText(getContext());
            // Prefills from the view rather than defaultValue, so an earlier accepted edit is what
            // the user sees next time.
            input.setText(valueView.getText());
            new AlertDialog.Builder(getContext())
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String value = input.getText().toString();
                        // The displayed value changes only when onChangeValue returns true; cancel
                        // or a false result leaves it as it was.
                        if (setting.onChangeValue(getContext(), value)) {
                            valueView.setText(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }
}
