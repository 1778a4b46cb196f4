/*
 * Callback for a tap on a title-bar button, passing the index of the tapped button.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

/**
 * 标题栏按钮的点击
 */
public interface ActionBarButtonListener {

    void onButtonClick(int index);
}
