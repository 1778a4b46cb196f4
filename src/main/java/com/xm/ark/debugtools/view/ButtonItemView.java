/*
 * Shows a BUTTON entry's title and runs its action when the whole row is clicked; binding again
 * replaces the earlier click listener.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 按钮项: 点击执行动作
 */
public class ButtonItemView extends ItemView {

    public ButtonItemView(Context context) {
        super(context);
    }

    public void bindItem(DebugModelItemButtonFac.DebugModelItemButton item) {
        titleView.setText(item.title);
        setOnClickListener(v -> item.action.run());
    }
}
