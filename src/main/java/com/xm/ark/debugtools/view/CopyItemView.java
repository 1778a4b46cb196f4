/*
 * Shows a COPY entry's title and value, refreshes the value when the item's listener fires, and
 * copies the shown text to the clipboard on click.
 */
package com.xm.ark.debugtools.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

/**
 * 信息项: 标题与内容, 点击复制内容
 */
public class CopyItemView extends ItemView {

    private final TextView valueView;

    public CopyItemView(Context context) {
        super(context);
        valueView = addTextView(Color.parseColor("#616161"));
    }

    public void bindItem(DebugModelItemCopyFac.DebugModelItemCopy item) {
        titleView.setText(item.setting.showTitle());
        valueView.setText(item.setting.defaultValue());
        // post runs the re-read of defaultValue on the UI thread, so the item's update() may be
        // called from a background thread.
        item.setUpdateListener(() -> post(() -> valueView.setText(item.setting.defaultValue())));
        setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the text as currently displayed, with the title as the clip label, so a value
            // refreshed through the listener is what gets copied.
            clipboard.setPrimaryClip(ClipData.newPlainText(titleView.getText(), valueView.getText()));
        });
    }
}
