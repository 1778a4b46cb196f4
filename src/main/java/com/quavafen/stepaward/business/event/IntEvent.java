/*
 * Mutable event holding one int, 0 until setValue is called.
 */
package com.quavafen.stepaward.business.event;

/**
 * 网页下发的步数
 */
public class IntEvent {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
