/*
 * Builds SWITCH-type debug entries around an ISettingSwitch that supplies the initial state, the
 * title and whether the toggle is enabled, and is told about each toggle by SwitchItemView.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 开关项
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem setSetting(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            super(ItemType.SWITCH);
            this.setting = setting;
        }

        public interface ISettingSwitch {
            boolean defaultValue();

            void onChangeValue(Context context, boolean newValue);

            String showTitle();

            /**
             * When false, SwitchItemView disables the toggle, so the user cannot trigger
             * onChangeValue.
             */
            boolean canClick();
        }
    }
}
