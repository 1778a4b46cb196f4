/*
 * Immutable counterpart of IntEvent: the int value is fixed at construction.
 */
package com.quavafen.stepaward.business.event;

/**
 * 网页下发的数值
 */
public class IntValueEvent {
    private final int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
