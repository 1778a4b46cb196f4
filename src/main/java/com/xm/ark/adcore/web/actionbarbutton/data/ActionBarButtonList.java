/*
 * Holds the title-bar buttons a web page supplies, plus a flag for grouping them under a "more"
 * button. hasRedpoint reports whether any of those buttons needs a red badge.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

import lombok.Data;

/**
 * 网页下发的标题栏按钮列表，moreType 时收在“更多”按钮的弹窗里
 */
@Data
public class ActionBarButtonList {

    private boolean moreType;
    private List<ActionBarButtonBean> buttons;

    /**
     * Returns true at the first button with a red point. A null or empty list gives false.
     */
    public boolean hasRedpoint() {
        if (buttons != null) {
            for (ActionBarButtonBean button : buttons) {
                if (button.hasRedPoint()) {
                    return true;
                }
            }
        }
        return false;
    }
}
