/*
 * Holds a BUTTON-type debug entry: a display title and the action that ButtonItemView runs on each
 * click of the row.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 按钮项
 */
public class DebugModelItemButtonFac {

    public static class DebugModelItemButton extends DebugModelItem {

        public final String title;

        public final Runnable action;

        public DebugModelItemButton(String title, Runnable action) {
            super(ItemType.BUTTON);
            this.title = title;
            this.action = action;
        }
    }
}
