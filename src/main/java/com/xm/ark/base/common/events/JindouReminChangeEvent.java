/*
 * Immutable event carrying a changed remaining count as an int.
 */
package com.xm.ark.base.common.events;

/**
 * 金豆剩余数量变化
 */
public class JindouReminChangeEvent {

    private final int data;

    public JindouReminChangeEvent(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }
}
