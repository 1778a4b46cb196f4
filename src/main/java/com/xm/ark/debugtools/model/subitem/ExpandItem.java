/*
 * One selectable choice inside a CHANGE entry, with a public mutable selected flag.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 切换项里的一个可选值
 */
public abstract class ExpandItem {

    public boolean isSelect;

    public abstract String showTitle();
}
