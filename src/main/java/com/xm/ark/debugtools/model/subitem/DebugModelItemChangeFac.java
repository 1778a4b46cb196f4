/*
 * Holds a CHANGE-type debug entry: a title and the list of ExpandItem choices, which
 * ChangeItemView hands to a ChangeItemAdapter for display.
 */
package com.xm.ark.debugtools.model.subitem;

import java.util.List;

/**
 * 多选一的切换项
 */
public class DebugModelItemChangeFac {

    public static class DebugModelItemChange extends DebugModelItem {

        public final String title;

        public final List<ExpandItem> items;

        public DebugModelItemChange(String title, List<ExpandItem> items) {
            super(ItemType.CHANGE);
            this.title = title;
            this.items = items;
        }
    }
}
