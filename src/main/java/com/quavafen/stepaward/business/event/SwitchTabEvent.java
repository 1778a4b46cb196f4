/*
 * Immutable event naming the tab to switch to by an integer id.
 */
package com.quavafen.stepaward.business.event;

/**
 * 切换到首页的某个 tab
 */
public class SwitchTabEvent {
    private final int tabId;

    public SwitchTabEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
