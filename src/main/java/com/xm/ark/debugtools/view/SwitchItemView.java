/*
 * Shows a SWITCH entry's title with a toggle set from the setting, enabled only if the setting
 * allows it, and reports each change back to the setting.
 */
package com.xm.ark.debugtools.view;

import android.content.Context;
import android.widget.Switch;

import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

/**
 * 开关项
 */
public class SwitchItemView extends ItemView {

    private final Switch switchView;

    public SwitchItemView(Context context) {
        super(context);
        switchView = new Switch(context);
        addView(switchView);
    }

    public void bindItem(DebugModelItemSwitchFac.DebugModelItemSwitch item) {
        titleView.setText(item.setting.showTitle());
        // setChecked runs before this bind attaches its listener, so on a first bind the initial
        // state is not reported back as a change.
        switchView.setChecked(item.setting.defaultValue());
        switchView.setEnabled(item.setting.canClick());
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> item.setting.onChangeValue(getContext(), isChecked));
    }
}
