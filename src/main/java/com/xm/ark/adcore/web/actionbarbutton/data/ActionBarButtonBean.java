/*
 * Lombok @Data adds accessors for each field; hasRedPoint reads the red-point flag and
 * clearRedPoint resets it to false.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import lombok.Data;

/**
 * 网页下发的标题栏按钮：类型 0 图标、1 文字、其他图标加文字，点击时执行的 JS
 */
@Data
public class ActionBarButtonBean {

    private int type;
    private String src;
    private String text;
    private String javascript;
    private boolean redPoint;

    public boolean hasRedPoint() {
        return redPoint;
    }

    public void clearRedPoint() {
        redPoint = false;
    }
}
