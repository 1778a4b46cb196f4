/*
 * Base detail-page item whose type, one of five kinds, is fixed at construction.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 详情页的一个子项
 */
public abstract class DebugModelItem {

    public enum ItemType {
        COPY, EDIT, SWITCH, CHANGE, BUTTON
    }

    private final ItemType itemType;

    protected DebugModelItem(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }
}
